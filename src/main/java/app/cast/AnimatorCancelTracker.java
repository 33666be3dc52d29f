package app.cast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.collection.SimpleArrayMap;

public class AnimatorCancelTracker extends AnimatorListenerAdapter {
    public final SimpleArrayMap<Animator, Boolean> cancelledAnimators = new SimpleArrayMap<>();

    public final boolean isCancelled(Animator animator) {
        return this.cancelledAnimators.containsKey(animator) && this.cancelledAnimators.get(animator).booleanValue();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelledAnimators.put(animator, true);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.cancelledAnimators.put(animator, false);
    }
}
