/*
 * Binding variable ids; _all, 0, means every variable.
 */
package video.bestapp.editor;

/**
 * Ids of the bindings' variables, as setVariable takes them; 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int homeItem = 2;
    public static final int listener = 3;
}
