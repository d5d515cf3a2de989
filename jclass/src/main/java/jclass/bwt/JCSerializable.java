package jclass.bwt;

import java.io.Serializable;

/**
 * Marker for the jclass classes whose instances may be serialized.
 */
public interface JCSerializable extends Serializable {
}
