// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here): the row of data set labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
