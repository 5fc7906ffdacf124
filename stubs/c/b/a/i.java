// Stand-in for the obfuscated third-party rating-dialog library (class c.b.a.i and its builder
// i.a_2): a plain dialog built in code with an icon, a title, a star RatingBar and two buttons.
// The sessions count and store url are kept but not used: the dialog always shows when asked.
package c.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class i extends Dialog {

    private final a_2 options;
    private final RatingBar ratingBar;

    private i(Context context, a_2 options) {
        super(context);
        this.options = options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        if (options.icon != null) {
            icon.setImageDrawable(options.icon);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i.this.options.storeLinkListener != null) {
                    i.this.options.storeLinkListener.a();
                }
            }
        });
        root.addView(icon, new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64)));

        final TextView title = new TextView(context);
        title.setText(options.title);
        if (options.titleColorRes != 0) {
            title.setTextColor(color(context, options.titleColorRes));
        }
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i.this.options.titleListener != null) {
                    i.this.options.titleListener.a(i.this.options.title);
                }
            }
        });
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (options.ratingBarColorRes != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(color(context, options.ratingBarColorRes)));
        }
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser && i.this.options.ratingListener != null) {
                    i.this.options.ratingListener.a(rating, false);
                }
            }
        });
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);

        Button negative = new Button(context);
        negative.setText(options.negativeText);
        if (options.negativeColorRes != 0) {
            negative.setTextColor(color(context, options.negativeColorRes));
        }
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (i.this.options.dismissListener != null) {
                    i.this.options.dismissListener.a();
                }
            }
        });
        buttons.addView(negative);

        Button positive = new Button(context);
        positive.setText(options.positiveText);
        if (options.positiveColorRes != 0) {
            positive.setTextColor(color(context, options.positiveColorRes));
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositive();
            }
        });
        buttons.addView(positive);

        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void onPositive() {
        float rating = ratingBar.getRating();
        if (rating >= options.threshold) {
            if (options.thresholdReachedListener != null) {
                options.thresholdReachedListener.a(this, rating, true);
            }
        } else if (options.thresholdFailedListener != null) {
            options.thresholdFailedListener.a(this, rating, false);
        }
    }

    @SuppressWarnings("deprecation")
    private static int color(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Builder for the rating dialog. Colours are colour resource ids. */
    public static class a_2 {

        /** Called when the negative button is pressed (after the dialog is dismissed). */
        public interface a_3 {
            void a();
        }

        /** Called when the icon is tapped. */
        public interface b_2 {
            void a();
        }

        /** Called with the title text when the title is tapped. */
        public interface c_2 {
            void a(String title);
        }

        /** Called when the user picks a rating on the stars. */
        public interface d_2 {
            void a(float rating, boolean thankYouShown);
        }

        /** Called by the positive button when the rating reaches the threshold. */
        public interface e_2 {
            void a(i dialog, float rating, boolean thankYouShown);
        }

        /** Called by the positive button when the rating is below the threshold. */
        public interface f {
            void a(i dialog, float rating, boolean thankYouShown);
        }

        private final Context context;
        private Drawable icon;
        private int sessions;
        private float threshold;
        private String title;
        private int titleColorRes;
        private String positiveText;
        private String negativeText;
        private int positiveColorRes;
        private int negativeColorRes;
        private int ratingBarColorRes;
        private String storeUrl;
        private e_2 thresholdReachedListener;
        private f thresholdFailedListener;
        private d_2 ratingListener;
        private c_2 titleListener;
        private a_3 dismissListener;
        private b_2 storeLinkListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Icon. */
        public a_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** Sessions before showing; kept only. */
        public a_2 d(int sessions) {
            this.sessions = sessions;
            return this;
        }

        /** Rating threshold for the positive button. */
        public a_2 a(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** Title text. */
        public a_2 d(String title) {
            this.title = title;
            return this;
        }

        /** Title colour resource id. */
        public a_2 e(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        /** Positive button text. */
        public a_2 c(String text) {
            this.positiveText = text;
            return this;
        }

        /** Negative button text. */
        public a_2 a(String text) {
            this.negativeText = text;
            return this;
        }

        /** Positive button colour resource id. */
        public a_2 b(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        /** Negative button colour resource id. */
        public a_2 a(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        /** Rating bar colour resource id. */
        public a_2 c(int colorRes) {
            this.ratingBarColorRes = colorRes;
            return this;
        }

        /** Store url; kept only. */
        public a_2 b(String url) {
            this.storeUrl = url;
            return this;
        }

        public a_2 a(e_2 listener) {
            this.thresholdReachedListener = listener;
            return this;
        }

        public a_2 a(f listener) {
            this.thresholdFailedListener = listener;
            return this;
        }

        public a_2 a(d_2 listener) {
            this.ratingListener = listener;
            return this;
        }

        public a_2 a(c_2 listener) {
            this.titleListener = listener;
            return this;
        }

        public a_2 a(a_3 listener) {
            this.dismissListener = listener;
            return this;
        }

        public a_2 a(b_2 listener) {
            this.storeLinkListener = listener;
            return this;
        }

        /** Builds the dialog. */
        public i a() {
            return new i(context, this);
        }
    }
}
