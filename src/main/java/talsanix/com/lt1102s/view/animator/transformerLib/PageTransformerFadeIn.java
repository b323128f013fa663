package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * Pages slide as usual and fade by their distance from the centre.
 */
public class PageTransformerFadeIn extends BasePageTransformer {

    /**
     * rotationY is not used: this transformer does not rotate.
     */
    public PageTransformerFadeIn(float rotationY) {
    }

    @Override
    public void touch2Left(View view, float position) {
        view.setAlpha(1 + position);
    }

    @Override
    public void touch2Right(View view, float position) {
        view.setAlpha(1 - position);
    }

    @Override
    public void other(View view, float position) {
        view.setAlpha(1);
        view.setRotationY(0);
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
