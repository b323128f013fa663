package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * Each page turns about its centre and shrinks as it leaves.
 */
public class PageTransformer3DInTo extends PageTransformerTandem {

    private static final float MIN_SCALE = 0.75f;

    private float mRotationY;

    /**
     * rotationY is the largest angle; beyond +-90 (e.g. the default -1000) 45 degrees is used.
     */
    public PageTransformer3DInTo(float rotationY) {
        super(rotationY);
        this.mRotationY = Math.abs(rotationY) > 90 ? 45 : rotationY;
    }

    @Override
    public void touch2Left(View view, float position) {
        turn(view, position);
    }

    @Override
    public void touch2Right(View view, float position) {
        turn(view, position);
    }

    private void turn(View view, float position) {
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(position);
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationY(mRotationY * position);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
