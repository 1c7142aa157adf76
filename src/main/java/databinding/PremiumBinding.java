/*
 * Binds activity_premium. inflate builds the layout unattached and casts its root to LinearLayout,
 * and the constructor resolves each child with ViewBindings.findChildViewById. The nine required
 * views go through find, which throws at once with the resource name when one is missing, so a
 * layout without them fails at inflation rather than at first use. tvTerms, btnPolicy and btnTerm
 * are fetched directly and may stay null, so callers must check them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

public final class PremiumBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llFreeTrial;

    @NonNull
    public final TextView tvFreeTrial;

    @NonNull
    public final RelativeLayout rlLifetime;

    @NonNull
    public final TextView priceLifetime;

    @NonNull
    public final RelativeLayout rlYear;

    @NonNull
    public final TextView priceYear;

    @NonNull
    public final RelativeLayout rlMonth;

    @NonNull
    public final TextView priceMonth;

    /**
     * This field and the two after it are marked Nullable and skip find, so their absence from the
     * layout raises no error.
     */
    @Nullable
    public final TextView tvTerms;

    @Nullable
    public final TextView btnPolicy;

    @Nullable
    public final TextView btnTerm;

    private PremiumBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.ivClose = find(root, R.id.iv_close);
        this.llFreeTrial = find(root, R.id.ll_free_trial);
        this.tvFreeTrial = find(root, R.id.tv_free_trial);
        this.rlLifetime = find(root, R.id.rl_lifetime);
        this.priceLifetime = find(root, R.id.price_lifetime);
        this.rlYear = find(root, R.id.rl_year);
        this.priceYear = find(root, R.id.price_year);
        this.rlMonth = find(root, R.id.rl_month);
        this.priceMonth = find(root, R.id.price_month);
        this.tvTerms = ViewBindings.findChildViewById(root, R.id.tv_terms);
        this.btnPolicy = ViewBindings.findChildViewById(root, R.id.btn_policy);
        this.btnTerm = ViewBindings.findChildViewById(root, R.id.btn_term);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return new PremiumBinding((LinearLayout) inflater.inflate(R.layout.activity_premium, null, false));
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong class raises
     * ClassCastException at that assignment in the constructor, not inside this method.
     */
    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form, which makes the
            // missing view readable in the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
