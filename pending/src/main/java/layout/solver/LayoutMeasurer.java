/*
 * Measures a container's widgets through a callback and lays the container out. measure loads a
 * widget's behaviors and size into the single shared MeasureRequest, passes it to the callback,
 * and copies the measured size and baseline back, so calls must not overlap.
 * collectMatchConstraints gathers the children that are MATCH_CONSTRAINT on either axis.
 */
package layout.solver;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.Widget;
import widgets.WidgetContainer;

import static widgets.Widget.DimensionBehavior.FIXED;
import static widgets.Widget.DimensionBehavior.MATCH_CONSTRAINT;

public final class LayoutMeasurer {

	public final WidgetContainer layout;
	public final ArrayList<Widget> widgets = new ArrayList<>();
	public final MeasureRequest request = new MeasureRequest();


	public interface MeasurerCallback {

	}


	public LayoutMeasurer(WidgetContainer layout) {
		this.layout = layout;
	}

	/**
	 * Returns the callback's measuredNeedsSolverPass, which is cleared first so it defaults to
	 * false. The callback must be a ConstraintLayout.b_2, or the cast throws ClassCastException.
	 */
	public boolean measure(int pass, Widget widget, MeasurerCallback measurerCallback) {
		request.horizontalBehavior = widget.dimensionBehaviors[0];
		request.verticalBehavior = widget.dimensionBehaviors[1];
		request.width = widget.getWidth();
		request.height = widget.getHeight();
		request.measuredNeedsSolverPass = false;
		request.layoutPass = pass;
		boolean horizontal = request.horizontalBehavior == MATCH_CONSTRAINT;
		boolean vertical = request.verticalBehavior == MATCH_CONSTRAINT;
		boolean verticalDimension = vertical && widget.dimensionRatio > 0.0f;
		// A MATCH_CONSTRAINT axis with a positive dimensionRatio and a matchConstraintDefaults
		// entry of 4 is sent to the callback as FIXED; the widget's own behaviors stay unchanged.
		if ((horizontal && widget.dimensionRatio > 0.0f) || verticalDimension) {
			if (horizontal && widget.matchConstraintDefaults[0] == 4) {
				request.horizontalBehavior = FIXED;
			}
			if (verticalDimension && widget.matchConstraintDefaults[1] == 4) {
				request.verticalBehavior = FIXED;
			}
		}
		((ConstraintLayout.b_2) measurerCallback).b(widget, request);
		widget.setWidth(request.measuredWidth);
		widget.setHeight(request.measuredHeight);
		widget.hasBaseline = request.measuredHasBaseline;
		widget.setBaselineDistance(request.measuredBaseline);
		request.layoutPass = 0;
		return request.measuredNeedsSolverPass;
	}

	/**
	 * Minimums are zeroed while the size is set from optimizationLevel and paddingY, then restored
	 * and clamped at zero. The layout argument is resized, but this.layout is the one that gets
	 * the pass and is laid out.
	 */
	public void performLayout(WidgetContainer layout, int layoutState, int optimizationLevel, int paddingY) {
		int minWidth = layout.minWidth;
		int minHeight = layout.minHeight;
		layout.minWidth = 0;
		layout.minHeight = 0;
		layout.setWidth(optimizationLevel);
		layout.setHeight(paddingY);
		if (minWidth < 0) {
			layout.minWidth = 0;
		} else {
			layout.minWidth = minWidth;
		}
		if (minHeight < 0) {
			layout.minHeight = 0;
		} else {
			layout.minHeight = minHeight;
		}
		this.layout.pass = layoutState;
		this.layout.layout();
	}

	public void collectMatchConstraints(WidgetContainer layout) {
		widgets.clear();
		int size = layout.children.size();
		for (int i = 0; i < size; i++) {
			Widget widget = layout.children.get(i);
			if (widget.dimensionBehaviors[0] == MATCH_CONSTRAINT || widget.dimensionBehaviors[1] == MATCH_CONSTRAINT) {
				this.widgets.add(widget);
			}
		}
		// Marks the graph for rebuild once the list has been refreshed.
		layout.graph.needsRebuild = true;
	}

	public static final class MeasureRequest {
		public Widget.DimensionBehavior horizontalBehavior;
		public Widget.DimensionBehavior verticalBehavior;
		public int width;
		public int height;
		public int measuredWidth;
		public int measuredHeight;
		public boolean measuredHasBaseline;
		public boolean measuredNeedsSolverPass;
		public int measuredBaseline;
		public int layoutPass;
	}
}
