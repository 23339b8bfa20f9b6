/*
 * Connects a LauncherActivity's fields to its views. The constructors look up the pager and the
 * tab strip by id under a root view and load the tab color state list. unbind then drops the pager
 * and tab references, and it can succeed only once.
 */
package com.zenmeno.carmanager.lanuncher;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    public LauncherActivity_ViewBinding(LauncherActivity target) {
        // Defaults the lookup root to the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, Butter Knife throws and uses the
        // quoted text to name the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CMViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);

        Context context = source.getContext();
        target.colorTab = ContextCompat.getColorStateList(context, R.color.selector_launcher_tab);
    }

    @Override
    public void unbind() {
        final LauncherActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
