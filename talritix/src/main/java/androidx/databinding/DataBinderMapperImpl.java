/*
 * Maps each of seventeen layout resource ids to its binding class, and maps a root view's tag back
 * to a layout id. getDataBinder takes an inflated root view and its layout id, checks that the
 * view's tag names that same layout, and builds the matching binding. getLayoutId answers the
 * reverse question from the tag string alone. The two switches hold the same seventeen pairs of
 * tag and layout, so a new binding layout needs a case in each, spelled identically.
 */
package androidx.databinding;

import android.view.View;

import com.talritix.carmanager.R;
import com.talritix.carmanager.databinding.ActivityMainBinding;
import com.talritix.carmanager.databinding.ActivityMessageBinding;
import com.talritix.carmanager.databinding.ChangeCountPopBinding;
import com.talritix.carmanager.databinding.DialogNotificationPermissionBinding;
import com.talritix.carmanager.databinding.DialogOpenMapBinding;
import com.talritix.carmanager.databinding.DialogPaydepositBinding;
import com.talritix.carmanager.databinding.DialogPermissionBinding;
import com.talritix.carmanager.databinding.DialogUpdateBinding;
import com.talritix.carmanager.databinding.FragmentGuideBinding;
import com.talritix.carmanager.databinding.FragmentLogoffBinding;
import com.talritix.carmanager.databinding.FragmentMessageBinding;
import com.talritix.carmanager.databinding.FragmentMessageTypeBinding;
import com.talritix.carmanager.databinding.FragmentPrivacyBinding;
import com.talritix.carmanager.databinding.FragmentRequireBinding;
import com.talritix.carmanager.databinding.FragmentWebViewBinding;
import com.talritix.carmanager.databinding.FragmentWelcomeBinding;
import com.talritix.carmanager.databinding.ItemHomeMsgBinding;

/**
 * The app's binding layouts, written by hand in the form the databinding compiler gives: DataBindingUtil
 * finds this class by name and asks it for the binding of an inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag is checked before the layout id, so a root view without a tag throws
     * RuntimeException even for a layout id this mapper doesn't know, instead of reaching the null
     * at the end.
     */
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The case labels need R.layout fields to be compile-time constants, as they are in an
        // application module; in a library module those fields are not final and this switch would
        // not compile.
        switch (layoutId) {
            // Each case accepts only the exact tag "layout/" plus the layout name plus "_0": for
            // R.layout.activity_main a root tagged "layout/activity_main_0" yields an
            // ActivityMainBinding, while any other tag, even one naming a different known layout,
            // throws IllegalArgumentException with the tag received.
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(bindingComponent, view);
                }
                // Throwing rather than returning null keeps a wrong root view, for example one
                // inflated from another layout, from being wrapped in this binding class.
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case R.layout.activity_message:
                if ("layout/activity_message_0".equals(tag)) {
                    return new ActivityMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            case R.layout.change_count_pop:
                if ("layout/change_count_pop_0".equals(tag)) {
                    return new ChangeCountPopBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_count_pop is invalid. Received: " + tag);
            // The tag must name the layout in full, so for dialog_notification_permission the root
            // must carry "layout/dialog_notification_permission_0"; a tag that differs only in its
            // suffix, such as "_1", still fails here.
            case R.layout.dialog_notification_permission:
                if ("layout/dialog_notification_permission_0".equals(tag)) {
                    return new DialogNotificationPermissionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
            case R.layout.dialog_open_map:
                if ("layout/dialog_open_map_0".equals(tag)) {
                    return new DialogOpenMapBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_open_map is invalid. Received: " + tag);
            case R.layout.dialog_paydeposit:
                if ("layout/dialog_paydeposit_0".equals(tag)) {
                    return new DialogPaydepositBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_paydeposit is invalid. Received: " + tag);
            case R.layout.dialog_permission:
                if ("layout/dialog_permission_0".equals(tag)) {
                    return new DialogPermissionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
            case R.layout.dialog_update:
                if ("layout/dialog_update_0".equals(tag)) {
                    return new DialogUpdateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
            case R.layout.fragment_guide:
                if ("layout/fragment_guide_0".equals(tag)) {
                    return new FragmentGuideBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
            case R.layout.fragment_logoff:
                if ("layout/fragment_logoff_0".equals(tag)) {
                    return new FragmentLogoffBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_logoff is invalid. Received: " + tag);
            case R.layout.fragment_message:
                if ("layout/fragment_message_0".equals(tag)) {
                    return new FragmentMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            case R.layout.fragment_message_type:
                if ("layout/fragment_message_type_0".equals(tag)) {
                    return new FragmentMessageTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_type is invalid. Received: " + tag);
            case R.layout.fragment_privacy:
                if ("layout/fragment_privacy_0".equals(tag)) {
                    return new FragmentPrivacyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
            case R.layout.fragment_require:
                if ("layout/fragment_require_0".equals(tag)) {
                    return new FragmentRequireBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_require is invalid. Received: " + tag);
            case R.layout.fragment_web_view:
                if ("layout/fragment_web_view_0".equals(tag)) {
                    return new FragmentWebViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            case R.layout.fragment_welcome:
                if ("layout/fragment_welcome_0".equals(tag)) {
                    return new FragmentWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            case R.layout.item_home_msg:
                if ("layout/item_home_msg_0".equals(tag)) {
                    return new ItemHomeMsgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_home_msg is invalid. Received: " + tag);
        }
        // Reached only for a non-null tag and a layout id with no case above; the caller then gets
        // null rather than a binding, so a binding layout added to the app without a case here
        // yields no binding.
        return null;
    }

    /**
     * Reverse lookup for when only the root tag is known: it turns a tag string back into the
     * layout id that getDataBinder switches on, so "layout/fragment_web_view_0" gives
     * R.layout.fragment_web_view.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a String calls hashCode on it, so a null tag throws NullPointerException
        // here rather than returning 0.
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_message_0":
                return R.layout.activity_message;
            case "layout/change_count_pop_0":
                return R.layout.change_count_pop;
            case "layout/dialog_notification_permission_0":
                return R.layout.dialog_notification_permission;
            case "layout/dialog_open_map_0":
                return R.layout.dialog_open_map;
            case "layout/dialog_paydeposit_0":
                return R.layout.dialog_paydeposit;
            case "layout/dialog_permission_0":
                return R.layout.dialog_permission;
            case "layout/dialog_update_0":
                return R.layout.dialog_update;
            case "layout/fragment_guide_0":
                return R.layout.fragment_guide;
            case "layout/fragment_logoff_0":
                return R.layout.fragment_logoff;
            case "layout/fragment_message_0":
                return R.layout.fragment_message;
            case "layout/fragment_message_type_0":
                return R.layout.fragment_message_type;
            case "layout/fragment_privacy_0":
                return R.layout.fragment_privacy;
            case "layout/fragment_require_0":
                return R.layout.fragment_require;
            case "layout/fragment_web_view_0":
                return R.layout.fragment_web_view;
            case "layout/fragment_welcome_0":
                return R.layout.fragment_welcome;
            case "layout/item_home_msg_0":
                return R.layout.item_home_msg;
        }
        // 0 is never a valid resource id, so it signals a tag that names none of these layouts,
        // such as "layout/fragment_web_view_1" or a tag the app set on a view for another purpose.
        return 0;
    }
}
