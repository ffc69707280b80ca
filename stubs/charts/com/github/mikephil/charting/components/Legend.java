// Stands in for Legend of MPAndroidChart 2.x, which no registry serves; the stand-in charts draw no
// legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
