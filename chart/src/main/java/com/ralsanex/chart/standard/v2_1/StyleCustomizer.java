/*
 * Customizer subtype that adds no members of its own.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.Customizer;

public interface StyleCustomizer extends Customizer
{
}
