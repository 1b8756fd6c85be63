/*
 * Turns raw touches on a RecyclerView into item click, long-click and scroll callbacks for one
 * callback object. The constructor checks which of the nested interfaces that object implements
 * and wires only those: a click listener registers the touch interceptor, a scroll callback
 * registers the scroll listener. The interceptor feeds each touch to a GestureDetector, which
 * reports taps and long presses, and an optional ClickInterceptor decides whether a tap goes to
 * the click listener or to the touched child view. The helper holds the view and every listener
 * weakly, so it never keeps them alive.
 */
package app.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ItemClickHelper {
    private final GestureDetector gestureDetector;
    /**
     * Each listener sits in a weak reference, so the caller must keep the callback object alive;
     * once it is collected, get() returns null and that kind of event is ignored.
     */
    private WeakReference<OnItemClickListener> itemClickListener = new WeakReference<>(null);
    private WeakReference<OnItemLongClickListener> itemLongClickListener = new WeakReference<>(null);
    private WeakReference<ClickInterceptor> clickInterceptor = new WeakReference<>(null);
    private WeakReference<OnScrollCallback> scrollCallback = new WeakReference<>(null);
    private final WeakReference<RecyclerView> recyclerView;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView parent, View view, int position);
    }

    public interface OnScrollCallback {
        void onScrolled(int dx, int dy);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            OnScrollCallback scrollCallback = ItemClickHelper.this.scrollCallback.get();
            // When scrolling stops, the callback gets one more call with (0, 0) deltas as an idle
            // signal.
            if (scrollCallback != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollCallback.onScrolled(0, 0);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            OnScrollCallback scrollCallback = ItemClickHelper.this.scrollCallback.get();
            if (scrollCallback != null) {
                scrollCallback.onScrolled(dx, dy);
            }
        }
    };

    public interface ClickInterceptor {
        boolean isClickBlocked();

        void onChildTouched(int position);
    }

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());

            // The detector only returns true for events it treats as handled; onSingleTapUp
            // returning true makes a tap's release count, so item clicks fire on finger up.
            if (childView != null && gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(childView);

                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                // Both guards return false so the event goes on to normal RecyclerView handling
                // when the child has no adapter position, for instance while it is being removed.
                if (position < 0) {
                    return false;
                }

                ClickInterceptor clickInterceptor = ItemClickHelper.this.clickInterceptor.get();
                // With an interceptor that does not block, the listener takes the tap and the
                // event is consumed; without an interceptor, or while it blocks, the tap is first
                // offered to the child view below.
                if (clickInterceptor != null && !clickInterceptor.isClickBlocked()) {
                    OnItemClickListener listener = itemClickListener.get();
                    if (listener != null) {
                        listener.onItemClick(rv, childView, position);
                        return true;
                    }
                }

                // Передаю событие дочернему элементу на обработку:
                MotionEvent pie = MotionEvent.obtain(e);
                try {
                    // The copy is shifted from RecyclerView coordinates into the child's own
                    // coordinates before dispatch; the original event is left untouched.
                    pie.offsetLocation(-childView.getLeft(), -childView.getTop());
                    // If the child does not consume the tap, it still counts as an item click, but
                    // false is returned so the RecyclerView keeps the event.
                    if (!childView.dispatchTouchEvent(pie)) {
                        OnItemClickListener listener = itemClickListener.get();
                        if (listener != null) {
                            listener.onItemClick(rv, childView, position);
                        }
                        return false;
                    }
                    if (clickInterceptor == null) {
                        return false;
                    }
                    // Once the child has consumed the tap, the interceptor is told which position
                    // was touched and the event is consumed here.
                    clickInterceptor.onChildTouched(position);
                } finally {
                    // The obtained copy is recycled on every path, including the early returns
                    // inside the try.
                    pie.recycle();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public ItemClickHelper(RecyclerView recyclerView, Object callback) {
        this.recyclerView = new WeakReference<>(recyclerView);

        this.gestureDetector =
                new GestureDetector(
                        recyclerView.getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public void onLongPress(MotionEvent e) {
                                // Long presses only arrive while touch events reach the detector,
                                // which happens only through the touch interceptor, and that is
                                // registered only when a click listener is set.
                                RecyclerView rv = ItemClickHelper.this.recyclerView.get();
                                if (rv == null) return;
                                OnItemLongClickListener listener = itemLongClickListener.get();
                                if (listener == null) return;
                                View child = rv.findChildViewUnder(e.getX(), e.getY());
                                if (child != null) {
                                    int position = rv.getChildAdapterPosition(child);
                                    if (position == RecyclerView.NO_POSITION) return;
                                    if (position >= 0) {
                                        listener.onItemLongClick(rv, child, position);
                                    }
                                }
                            }

                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                return true;
                            }
                        });

        // A ClickInterceptor is only taken into account when the same object is also a click
        // listener.
        if (callback instanceof OnItemClickListener) {
            setItemClickListener((OnItemClickListener) callback);
            if (callback instanceof ClickInterceptor) {
                this.clickInterceptor = new WeakReference<>((ClickInterceptor) callback);
            }
        }
        if (callback instanceof OnItemLongClickListener) {
            this.itemLongClickListener = new WeakReference<>((OnItemLongClickListener) callback);
        }
        if (callback instanceof OnScrollCallback) {
            setScrollCallback((OnScrollCallback) callback);
        }
    }

    private void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = new WeakReference<>(listener);

        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) return;

        // A null listener unregisters the touch interceptor, so no taps are watched at all.
        if (listener != null) {
            recyclerView.addOnItemTouchListener(touchListener);
        } else {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
    }

    private void setScrollCallback(OnScrollCallback scrollCallback) {
        this.scrollCallback = new WeakReference<>(scrollCallback);

        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) return;

        recyclerView.setOnScrollListener(scrollListener);

        // The posted call runs later on the view's message queue and gives the callback one report
        // of the current scroll offsets before any scrolling happens.
        recyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        scrollListener.onScrolled(
                                recyclerView, recyclerView.getScrollX(), recyclerView.getScrollY());
                    }
                });
    }
}
