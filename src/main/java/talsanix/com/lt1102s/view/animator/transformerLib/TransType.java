/*
 * Names the five page-transition styles that MyTransformer.getMyTransformer can build.
 */
package talsanix.com.lt1102s.view.animator.transformerLib;

public enum TransType {

    /**
     * 3D
     */
    H3D,

    /**
     * 3DINTO
     */
    H3DINTO,

    /**
     * FADEIN
     */
    FADEIN,

    /**
     * TANDEM
     */
    TANDEM,

    /**
     * OVERLAP
     */
    OVERLAP,

}
