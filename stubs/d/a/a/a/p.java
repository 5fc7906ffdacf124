// Stand-in for the obfuscated third-party tooltip/popup library (class d.a.a.a.p and its builder
// p.a_2): a PopupWindow showing an inflated layout beside an anchor view, on the gravity's side.
// The four boolean flags are kept but not used.
package d.a.a.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class p {

    private final View anchor;
    private final int gravity;
    private final View content;
    private final PopupWindow window;

    private p(a_2 options) {
        this.anchor = options.anchor;
        this.gravity = options.gravity;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        } else {
            TextView text = new TextView(options.context);
            if (!TextUtils.isEmpty(options.text)) {
                text.setText(options.text);
            }
            content = text;
        }
        window = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(options.backgroundColor));
    }

    /** Finds a view by id in the popup's content. */
    public View a(int id) {
        return content.findViewById(id);
    }

    /** Shows the popup beside the anchor, on the side given by the gravity. */
    public void o() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        int absolute = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        int vertical = absolute & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = absolute & Gravity.HORIZONTAL_GRAVITY_MASK;

        int x;
        int y;
        if (vertical == Gravity.TOP) {
            x = anchorX + (anchorWidth - width) / 2;
            y = anchorY - height;
        } else if (horizontal == Gravity.LEFT) {
            x = anchorX - width;
            y = anchorY + (anchorHeight - height) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x = anchorX + anchorWidth;
            y = anchorY + (anchorHeight - height) / 2;
        } else {
            // BOTTOM, and anything else: below the anchor.
            x = anchorX + (anchorWidth - width) / 2;
            y = anchorY + anchorHeight;
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /** Dismisses the popup. */
    public void m() {
        window.dismiss();
    }

    /** Builder for the popup. */
    public static class a_2 {

        private final Context context;
        private View anchor;
        private String text;
        private int gravity = Gravity.BOTTOM;
        private boolean flagA;
        private boolean flagB;
        private boolean flagC;
        private boolean flagD;
        private int layoutRes;
        private int backgroundColor;

        public a_2(Context context) {
            this.context = context;
        }

        /** Anchor view. */
        public a_2 a(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** Text, shown only when there is no content layout. */
        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        /** Side of the anchor to show on (a Gravity constant). */
        public a_2 c(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public a_2 a(boolean flag) {
            this.flagA = flag;
            return this;
        }

        public a_2 b(boolean flag) {
            this.flagB = flag;
            return this;
        }

        public a_2 c(boolean flag) {
            this.flagC = flag;
            return this;
        }

        public a_2 d(boolean flag) {
            this.flagD = flag;
            return this;
        }

        /** Content layout resource id. */
        public a_2 b(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Background colour (a colour value, not a resource id). */
        public a_2 a(int color) {
            this.backgroundColor = color;
            return this;
        }

        /** Builds the popup. */
        public p a() {
            return new p(this);
        }
    }
}
