package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * The leaving page stays in place and fades while the next one slides over it.
 */
public class PageTransformerOverlap extends PageTransformerTandem {

    /**
     * rotationY is not used: this transformer does not rotate.
     */
    public PageTransformerOverlap(float rotationY) {
        super(rotationY);
    }

    @Override
    public void touch2Left(View view, float position) {
        view.setTranslationX(-view.getWidth() * position);
        view.setAlpha(1 + position);
    }

    @Override
    public void touch2Right(View view, float position) {
        view.setTranslationX(0);
        view.setAlpha(1);
    }
}
