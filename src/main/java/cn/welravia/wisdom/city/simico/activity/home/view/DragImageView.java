/*
 * An ImageView that the user can drag around inside its parent ViewGroup by moving its frame
 * directly with setFrame. A touch listener records raw screen coordinates on ACTION_DOWN. On each
 * ACTION_MOVE, once the gesture passes the system touch slop, it shifts the view by the delta and
 * stops any axis that is already at the parent's edge. The moving flag is set during a drag and
 * cleared on every down, and it makes performClick return false so that a drag does not also count
 * as a click.
 */
package cn.welravia.wisdom.city.simico.activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class DragImageView extends ImageView {
    /**
     * True once the current gesture has passed the touch slop; reset on each ACTION_DOWN and read
     * by performClick.
     */
    private boolean moving = false;

    /**
     * Raw screen coordinates of the last handled event, so each move applies only the delta since
     * the previous one.
     */
    private int lastX;
    private int lastY;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DragImageView(Context context) {
        super(context);

        init();
    }

    void init() {

        // Clickable so that a tap that never becomes a drag still reaches performClick and any
        // click listener.
        setClickable(true);

        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent parent = getParent();
                // Without a ViewGroup parent there are no bounds to clamp against, so the event is
                // consumed and nothing moves.
                if (parent == null || (!(parent instanceof ViewGroup))) {
                    System.out.println("no parent");
                    return true;
                }

                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    moving = false;

                    // Raw coordinates are used because view-relative coordinates would shift as
                    // the view itself moves.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:

                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int scaledTouchSlop = ViewConfiguration.get(getContext())
                            .getScaledTouchSlop();
                    // 未超过触摸阈值且尚未开始拖动时不移动
                    if (Math.abs(dx) < scaledTouchSlop
                            && Math.abs(dy) < scaledTouchSlop && !moving) {
                        // Returning false leaves the event to the ImageView's own touch handling,
                        // so a small jitter stays a tap.
                        return false;
                    }

                    // Once set, the slop check is skipped for the rest of the gesture, so even
                    // tiny moves keep dragging.
                    moving = true;

                    // 到达父布局边缘时停止向外移动
                    if (getLeft() <= 0 && dx < 0) {
                        // Each axis is clamped on its own; at the left edge moving down-left, dx
                        // becomes 0 while dy still applies.
                        dx = 0;
                    }

                    if (getRight() >= ((ViewGroup) getParent()).getWidth()
                            && dx > 0) {
                        dx = 0;
                    }

                    if (getTop() <= 0 && dy < 0) {
                        dy = 0;
                    }

                    if (getBottom() >= ((ViewGroup) getParent()).getHeight()
                            && dy > 0) {
                        dy = 0;
                    }

                    // The new position lives only in the view's frame, not in its layout params.
                    setFrame(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);

                    // Resetting the reference point keeps the next delta relative to this event.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;
                }

                // Returning false lets the ImageView's onTouchEvent see every event, which is what
                // turns a tap into a click.
                return false;
            }
        });

    }

    @Override
    public boolean performClick() {
        // A gesture that became a drag swallows its click; moving stays true until the next
        // ACTION_DOWN.
        return moving == true ? false : super.performClick();
    }
}
