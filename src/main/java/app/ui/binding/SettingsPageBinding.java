/*
 * Inflates the activity_main layout and binds its views to final fields, including three nested
 * bindings built from child views. inflate finds each view through the private find helper, which
 * throws with the resource name of the first id the layout lacks. It then passes the category,
 * enter-cast and rate views to the nested classes' bind methods. The constructor's parameter names
 * differ from its field names, yet inflate's argument order puts every view in the field whose
 * name follows its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.drarirel.casttotv.screenmirroring.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout bannerAll;

    @NonNull
    public final MainItemBinding categoryLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EnterCastLayoutBinding enterCastLayout;

    @NonNull
    public final ConstraintLayout layoutControl;

    @NonNull
    public final AppCompatImageView icPlayCast;

    @NonNull
    public final AppCompatImageView icMenu;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final FooterBinding rateLayout;

    @NonNull
    public final View shimmer;

    @NonNull
    public final AppCompatImageView icPremium;

    public SettingsPageBinding(@NonNull ConstraintLayout root,
                               @NonNull FrameLayout container,
                               @NonNull MainItemBinding header,
                               @NonNull ConstraintLayout body,
                               @NonNull EnterCastLayoutBinding nav,
                               @NonNull ConstraintLayout sidebar,
                               @NonNull AppCompatImageView avatar,
                               @NonNull AppCompatImageView icon,
                               @NonNull ConstraintLayout panel,
                               @NonNull FooterBinding footer,
                               @NonNull View divider,
                               @NonNull AppCompatImageView icPremium) {
        this.root = root;
        this.bannerAll = container;
        this.categoryLayout = header;
        this.contentLayout = body;
        this.enterCastLayout = nav;
        this.layoutControl = sidebar;
        this.icPlayCast = avatar;
        this.icMenu = icon;
        this.topLayout = panel;
        this.rateLayout = footer;
        this.shimmer = divider;
        this.icPremium = icPremium;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller places the returned root.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Argument order is the mapping, traced through the constructor: banner_all reaches
        // container and then bannerAll, ic_play_cast reaches avatar and then icPlayCast, and
        // top_layout reaches panel and then topLayout. Evaluation runs left to right, so each
        // nested bind runs only after every earlier lookup has succeeded.
        return new SettingsPageBinding((ConstraintLayout) root, find(root, R.id.banner_all),
                MainItemBinding.bind(find(root, R.id.category_layout)), find(root, R.id.content_layout),
                EnterCastLayoutBinding.bind(find(root, R.id.enter_cast_layout)), find(root, R.id.layout_control),
                find(root, R.id.ic_play_cast), find(root, R.id.ic_menu), find(root, R.id.top_layout),
                FooterBinding.bind(find(root, R.id.rate_layout)), find(root, R.id.shimmer), find(root, R.id.ic_premium));
    }

    /**
     * T is inferred from the receiving parameter, and the cast is checked where the value is used,
     * so a wrong view class surfaces as ClassCastException in inflate.
     */
    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
