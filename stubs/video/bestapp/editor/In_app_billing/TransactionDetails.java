// Stand-in for the in-app billing library's TransactionDetails (a completed purchase): the
// billing stand-in completes none, so none is ever made.
package video.bestapp.editor.In_app_billing;

/**
 * Unlike the real class, it carries no product id, order id or purchase token.
 */
public class TransactionDetails {
}
