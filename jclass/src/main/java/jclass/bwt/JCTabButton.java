package jclass.bwt;

/**
 * A tab of a JCTabManager.
 */
public class JCTabButton extends JCComponent {
}
