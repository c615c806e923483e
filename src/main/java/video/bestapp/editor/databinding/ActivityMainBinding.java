/*
 * Exposes the views of the main screen's layout as public fields. The constructor has the data
 * binding library collect the inflated views into an 11-slot array, guided by the include table
 * and the id table built in the static block, and then casts each slot to its field. The included
 * ad layout gets its own binding object. invalidateAll, hasPendingBindings and executeBindings
 * each pass their work on to that ad binding. The only state they share is the dirty-flag word:
 * invalidateAll sets it and executeBindings clears it, both under this object's lock.
 */
package video.bestapp.editor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.R;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Slot plan for the 11-entry bindings array: the view in slot 1 includes layout_adview, and
     * that layout's binding object is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 through 10. Slot 0 is the root and slots 1 and 2 are taken by the
     * include entry, so a new id would need slot 11, and the count 11 used here and in mapBindings
     * would have to grow with it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final LayoutAdViewBinding adViewLayout;
    public final CollapsingToolbarLayout collapseToolbar;
    public final CoordinatorLayout content;
    public final DrawerLayout drawerLayout;
    public final TextView email;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout headerLayout;
    public final NavigationView navigationView;
    /**
     * Nonzero means a rebind is still owed. hasPendingBindings reads this value and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] { "layout_adview" }, new int[] { 2 }, new int[] { R.layout.layout_adview });
        sViewsWithIds = new SparseIntArray();
        ActivityMainBinding.sViewsWithIds.put(R.id.content, 3);
        ActivityMainBinding.sViewsWithIds.put(R.id.fragment_container, 4);
        ActivityMainBinding.sViewsWithIds.put(R.id.appBarLayout, 5);
        ActivityMainBinding.sViewsWithIds.put(R.id.collapse_toolbar, 6);
        ActivityMainBinding.sViewsWithIds.put(R.id.rlheader, 7);
        ActivityMainBinding.sViewsWithIds.put(R.id.email, 8);
        ActivityMainBinding.sViewsWithIds.put(R.id.toolbar, 9);
        ActivityMainBinding.sViewsWithIds.put(R.id.navigation_view, 10);
    }
    
    public ActivityMainBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // Walks the tree under view once and fills the 11 slots from the two static tables. Each
        // cast below relies on its slot holding the view class the layout puts there; a mismatch
        // throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, ActivityMainBinding.sIncludes, ActivityMainBinding.sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[5];
        this.collapseToolbar = (CollapsingToolbarLayout) bindings[6];
        this.content = (CoordinatorLayout) bindings[3];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Drops the layout tag that bind checked on the root. setRootTag below attaches this
        // binding to the root view in its place.
        this.drawerLayout.setTag(null);
        this.email = (TextView) bindings[8];
        this.fragmentContainer = (FrameLayout) bindings[4];
        this.adViewLayout = (LayoutAdViewBinding) bindings[2];
        // Links the ad binding to this one, so a rebind that the ad binding requests is routed
        // through this binding.
        this.setContainedBinding(this.adViewLayout);
        this.rootLayout = (RelativeLayout) bindings[1];
        // Slot 1 is the view that hosts the include, so it was tagged as well, and that tag is
        // cleared the same way.
        this.rootLayout.setTag(null);
        this.navigationView = (NavigationView) bindings[10];
        this.headerLayout = (RelativeLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[9];
        this.setRootTag(view);
        // Overwrites the -1 set above with invalidateAll's value and schedules the first rebind.
        this.invalidateAll();
    }
    
    /**
     * Accepts only a view whose tag equals "layout/activity_main_0". An untagged view fails too:
     * equals(null) is false, and the message ends in "null".
     */
    public static ActivityMainBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.adViewLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.adViewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.adViewLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
