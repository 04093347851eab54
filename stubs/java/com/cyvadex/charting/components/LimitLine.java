/* Stand-in for the chart library the statistics screens import (no registry serves it): a limit line (the screens only declare one). */
package com.cyvadex.charting.components;

public class LimitLine {
}
