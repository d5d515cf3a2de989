/*
 * Builds the chart graphics for a bar chart whose per-column parts and visible row count come from
 * subclasses through makePart and chartRows. build reads layout settings from the properties and
 * places one part per column along x, centred on zero, applying an extra -90 degree Z rotation for
 * horizontal charts. It then adds the platform, scales and grids, each taken from a Customizer
 * that a named property may replace. Next it folds the bars and background leaves into a binary
 * sort tree split by separating planes. Last, it attaches 2D and 3D bounding boxes (passed through
 * the same rotation) and, when a font is available, a rescaler.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.BinGrid;
import com.ralsanex.chart.standard.v2_1.parts.BinScale;
import com.ralsanex.chart.standard.v2_1.parts.NumericGrid;
import com.ralsanex.chart.standard.v2_1.parts.NumericScale;
import com.ralsanex.chart.standard.v2_1.parts.Platform;
import com.ralsanex.chart.standard.v2_1.parts.RescalerDrawable;
import com.ralsanex.chart.standard.v2_1.parts.Scale;
import com.ralsanex.chart.standard.v2_1.parts.Spacer;

import java.awt.Font;

/***************************************************************************
 * BarChart base class. This implementation handles the rows and columns, and defers the creation
 * of parts to the subclasses.
 **************************************************************************/

public abstract class BarChartBase implements ChartBuilder {
	/**
	 * Padding added at both the front and the back of the rows, so the platform depth is chartRows
	 * plus twice this value.
	 */
	private static final double defaultBasePad = 0.25;
	private static final double defaultBaseHeight = 0.5;
	/**
	 * Default for the useTrue3DFonts property, which is passed to the 3D right scale and the
	 * horizontal bin scale.
	 */
	private static final boolean use3DFontByDefault = true;
	
	/**
	 * Creates the apropriate type of bar chart parts. This method is called by the
	 * chart builder to create the part for a single column.
	 * @param properties the chart properties.
	 * @param model the location of the source data.
	 * @param col the data column for this particular item.
	 * @param trans the transform that may be used to place this part in the 3D layout.
	 * @param shape the shading selector for the subpart coloring.
	 */
	protected abstract ChartPart makePart(ChartProperties properties, DataModel model, int col, Transform3D trans, int shape);
	/**
	 * Returns the number of rows that actually will appear in the bar chart
	 * for the given number of data rows.
	 */
	protected abstract int chartRows(int virtualRowsOfData);
	
	/**
	 * Indicates which view modes this builder supports.
	 * @param viewMode the view mode code
	 * @return boolean true if view supported
	 */
	public boolean supports(int viewMode) {
		// Modes 0, 1 and 2 are accepted; every other code returns false.
		switch(viewMode) {
			case 0: 
			case 1: 
			case 2: 
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Creates the chart graphics.
	 */
	public ChartGraphics build(ChartProperties properties, DataModel model) {
		long startTime=System.currentTimeMillis();
	
		// Each numeric setting falls back to the class default when the property is absent.
		double basePad = properties.getProperty("BasePad", BarChartBase.defaultBasePad);
		double baseHeight = properties.getProperty("PlatformHeight", BarChartBase.defaultBaseHeight);
		boolean isVertical = ((Boolean)properties.getProperty("ChartOrientation", new Boolean(true))).booleanValue();
		// The shading selector is handed unchanged to every makePart call, with one value for
		// vertical charts and another for horizontal ones.
		int shading = isVertical ? 22 : 38;
		boolean use3DFont = ((Boolean)properties.getProperty("useTrue3DFonts", new Boolean(BarChartBase.use3DFontByDefault))).booleanValue();
		Transform3D rotation;
		{
		// horizontal charts are rotated by -90 degrees around the Z axis
		if (isVertical) 
			rotation = new Transform3D();
		else 
			rotation = Transform3D.rotateZNeg90Degrees();
		}
		ChartGraphics chartObject = new ChartGraphics();
		// Optional 2D and 3D style customizers contribute drawables only when the properties
		// supply them.
		Customizer styleCustomizer = properties.get2DStyleCustomizer();
		if (styleCustomizer != null)
			chartObject.add2DDrawable(styleCustomizer.getDrawable(properties, model));
		styleCustomizer = properties.get3DStyleCustomizer();
		if (styleCustomizer != null)
			chartObject.add3DDrawable(styleCustomizer.getDrawable(properties, model));
		// first we create the part trees for the individual bars
		// and assemble them into one big part that represents all of them
		int numRows=model.getRowCount(); // visible rows
		int numColumns=model.getColumnCount(); // visible columns
		// The array is registered with the chart object before it is filled, so both share the
		// parts created in the loop below.
		ChartPart[] theBars = new ChartPart[numColumns];
		chartObject.setParts(theBars);
		{
			// Columns are laid out one unit apart, centred on zero; with 4 columns the
			// translations are x = -2, -1, 0 and 1.
			double x=-numColumns/2.0;
			for (int i=0; i<numColumns; i++) {
				Transform3D trans = Transform3D.translate(x, 0 , 0);
				trans = new Transform3D(rotation, trans);
				theBars[i] = makePart(properties, model, i, trans, shading);
				x+=1;
			}
		}
		{ // calc scale increment
			// The increment starts at 10, grows by tenfold steps until the range spans at most 10
			// increments, and then halves until it spans at least 5; a range of 37 gives 5, a
			// range of 1000 gives 100.
			double scaleIncrement=10;
			double total = properties.getDataRangeHigh() - properties.getDataRangeLow();
			while(total/scaleIncrement > 10 ) 
				scaleIncrement*=10;
			// The total > 0 guard stops an empty or inverted range from halving forever, leaving
			// the increment at 10.
			while(total > 0 && total/scaleIncrement < 5 ) 
				scaleIncrement/=2;
			// An explicit ScaleIncrement property overrides the computed value.
			scaleIncrement=properties.getProperty("ScaleIncrement", scaleIncrement);
			// Truncating the quotient to int snaps the low bound toward zero onto a multiple of
			// the increment: low 23 with increment 5 gives 20, and low -23 gives -20.
			double lowestLine=(int)(properties.getDataRangeLow()/scaleIncrement)*scaleIncrement;
			// If that line maps below the base it is moved up one step, so the first grid line
			// never sits under the platform.
			if (properties.scaleY(lowestLine) < 0)
				lowestLine+=scaleIncrement;
			Spacer sp=new Spacer(properties, lowestLine, scaleIncrement);
			// With 3 chart rows and the default pad, depth is 3.5, so z runs from -1.75 at the
			// front to 1.75 at the back.
			double depth=chartRows(numRows) + basePad*2;
			double zFront=-depth/2;
			double zBack=depth/2;
			Customizer platformCustomizer=new Platform(chartRows(numRows) != 1);
			// The 3DPlatform property can replace the default Platform customizer.
			platformCustomizer=(Customizer) properties.getProperty("3DPlatform", platformCustomizer);
			Drawable platform=platformCustomizer.getDrawable(properties, model);
			SortTreeLeaf stlP=new SortTreeLeaf();
			stlP.addDrawable(platform);
			double middleColumn=numColumns/2.0;
			double xAx=middleColumn;
			Point3D scalePt=new Point3D(-xAx, 0, zFront);
			int scaleAlignment=isVertical ? 0 : 1;
			boolean mergeBins=true;
			BinScale binScale=new BinScale(numColumns, 0, isVertical, mergeBins);
			Customizer bottomScaleCustomizer=(Customizer) properties.getProperty("BottomScale", binScale);
			Drawable bscale=bottomScaleCustomizer.getDrawable(properties, model);
			double scaleWidth;
			double scaleHeight;
			Scale leftScale=null;
			// Scale margins default to half a unit and are set to zero below when a Scale object
			// takes their place.
			scaleWidth=0.5;
			scaleHeight=0.5;
			Font bottomScaleFont=null;
			if (bottomScaleCustomizer instanceof Scale) {
				// In horizontal charts the bottom bin scale becomes the scale used for rescaling
				// and takes no margin; in vertical charts only its font is kept, and the bottom
				// margin comes from a BinScale's scalable height.
				if (!isVertical) {
					leftScale=(Scale)bottomScaleCustomizer;
					scaleWidth=0;
					scaleHeight=0;
				}
				else {
					bottomScaleFont=((Scale)bottomScaleCustomizer).getFont();
					if (bottomScaleCustomizer instanceof BinScale) 
						scaleHeight=((BinScale)bottomScaleCustomizer).getScalableHeight();
					else 
						scaleHeight=0;
				}
			}
			chartObject.add2DDrawable(bscale);
			SortTreeLeaf stlB=new SortTreeLeaf();
			// The back leaf collects the numeric grid and the back scales, placed at zBack.
			Transform3D trans = new Transform3D(Transform3D.translate(0, 0, zBack), rotation);
			Customizer numericGridCustomizer=new NumericGrid(lowestLine, scaleIncrement, trans);
			Drawable grid=numericGridCustomizer.getDrawable(properties, model);
			stlB.addDrawable(grid);
			// The same grid drawable goes into both the 3D back leaf and the 2D drawables.
			chartObject.add2DDrawable(grid);
			// For 2D Left scale
			Customizer leftScaleCustomizer=new NumericScale(numColumns, lowestLine, scaleIncrement, isVertical);
			leftScaleCustomizer=(Customizer) properties.getProperty("2DLeftScale", leftScaleCustomizer);
			chartObject.add2DDrawable(leftScaleCustomizer.getDrawable(properties, model));
			// For vertical charts a numeric 2D left scale replaces the bin scale as the rescaling
			// source and removes the left margin.
			if (leftScaleCustomizer instanceof Scale && isVertical) {
				leftScale=(Scale) leftScaleCustomizer;
				scaleWidth=0;
			}
			// For 2D Right scale
			Customizer rightScaleCustomizer=null;
		
			// The default is null, so a 2D right scale is drawn only when the property supplies
			// one.
			rightScaleCustomizer=(Customizer) properties.getProperty("2DRightScale", rightScaleCustomizer);
			if (rightScaleCustomizer != null) {
				Drawable _2DRightScale=rightScaleCustomizer.getDrawable(properties, model);
				chartObject.add2DDrawable(_2DRightScale);
			}
			int rightScaleAlignment=isVertical ? 2 : 0;
			Point3D rightScalePt=new Point3D(xAx,0, isVertical ? zBack: zFront);
	
			double rightZ= isVertical ? zBack: zFront;
			// The 3D right scale sits at the back for vertical charts and at the front for
			// horizontal ones.
			rightScaleCustomizer=new NumericScale(numColumns, lowestLine, scaleIncrement, rightZ, use3DFont, isVertical);
			rightScaleCustomizer=(Customizer) properties.getProperty("3DRightScale", rightScaleCustomizer);
			Drawable _3DRightScale=rightScaleCustomizer.getDrawable(properties, model);
			// Horizontal charts do not add this scale to the back leaf; it is placed beside the
			// bottom grid further down.
			if (isVertical && rightScaleCustomizer != null)
				stlB.addDrawable(_3DRightScale);
			rightScaleCustomizer=null;
			// The variable is reused for the optional 3DLeftScale property, which again defaults
			// to null.
			rightScaleCustomizer=(Customizer) properties.getProperty("3DLeftScale", rightScaleCustomizer);
			if (rightScaleCustomizer != null) {
				Drawable _3DLeftScale=rightScaleCustomizer.getDrawable(properties, model);
				stlB.addDrawable(_3DLeftScale);
			}
			Drawable _3DBottomGrid=null;
			if (!isVertical) {
			// In horizontal mode this new leaf takes the place of the platform leaf built earlier,
			// so the front of the tree holds the unmerged bin numbers and the bin grid.
			stlP=new SortTreeLeaf();
			// add the numbers
				mergeBins=false;
				binScale=new BinScale(numColumns, zFront, isVertical, mergeBins, use3DFont);
				bottomScaleCustomizer=(Customizer) properties.getProperty("BottomScale", binScale);
				stlP.addDrawable(bottomScaleCustomizer.getDrawable(properties, model));
			// add the grid lines
				Customizer binGridCustomizer=new BinGrid(chartRows(numRows) != 1, basePad, 0, rotation);
				stlP.addDrawable(binGridCustomizer.getDrawable(properties, model));
				// The numeric grid is turned by -90 degrees about X, combined with the chart
				// rotation and shifted by half the column count, so that it lies along the floor.
				Transform3D rotNinetyS = Transform3D.rotateX(-90.0);
				Transform3D rotNTrans=new Transform3D(rotNinetyS, rotation);
				rotNTrans=new Transform3D(Transform3D.translate(0, -(double)numColumns/2.0, 0), rotNTrans);
				numericGridCustomizer=new NumericGrid(lowestLine, scaleIncrement, depth, rotNTrans);
				_3DBottomGrid=numericGridCustomizer.getDrawable(properties, model);
			} 
			double x2=-numColumns/2.0;
			x2+=1;
			// Bars are folded left to right into a chain of internal nodes; each new bar is split
			// from the earlier ones by the plane x = x2, the translation offset of that bar.
			SortTreeNode collectionOfBars=theBars[0].getSortTree();
			for (int i=1; i < numColumns; i++) {
				Point3D[] assignmentPoints = new Point3D[] {
					rotation.transform(new Point3D(x2, 0, 0)),
				rotation.transform(new Point3D(x2, 0, 1)),
				rotation.transform(new Point3D(x2, 1, 1))
				};
				SortTreeInternal sti = new SortTreeInternal(
						   collectionOfBars,
						   theBars[i].getSortTree(), 
						   assignmentPoints
				);
				collectionOfBars=sti;
				x2+=1;
			}
			{
			// The three points define the plane z = zBack, which separates the bars from the back
			// leaf.
			Point3D[] assignmentPoints = new Point3D[] {
				rotation.transform(new Point3D(0, 0, zBack)),
				rotation.transform(new Point3D(0, 1, zBack)),
				rotation.transform(new Point3D(1, 0, zBack))
			};
			SortTreeNode stn = new SortTreeInternal(
					collectionOfBars,
					stlB,
					assignmentPoints
			);
			// For horizontal charts the bottom grid and the 3D right scale are joined on the plane
			// x = middleColumn.
			if (_3DBottomGrid != null) {
				assignmentPoints = new Point3D[] {
					rotation.transform(new Point3D(middleColumn, 0, 0)),
					rotation.transform(new Point3D(middleColumn, 0, 1)),
					rotation.transform(new Point3D(middleColumn, 1, 1))
				};
				SortTreeLeaf localL=new SortTreeLeaf();
				localL.addDrawable(_3DBottomGrid);
				if (!isVertical && _3DRightScale != null)
					localL.addDrawable(_3DRightScale);
				stn = new SortTreeInternal(
					stn,
					localL,
					assignmentPoints
				);
			}
			// The root splits the front leaf from everything else along the plane y = 0.
			assignmentPoints = new Point3D[] {
				rotation.transform(new Point3D(0, 0, 0)),
				rotation.transform(new Point3D(1, 0, 0)),
				rotation.transform(new Point3D(0, 0, 1))
			};
			chartObject.setSortTree(new SortTreeInternal(
					stlP,
					stn,
					assignmentPoints
			)
			);
			// The 2D box is computed before rotation and then rotated in place, so horizontal
			// charts get a turned box.
			Point3D[] bounds=get2DBoundingBox(properties, model, isVertical, sp, scaleWidth, scaleHeight);
		for (int i=0; i<bounds.length; i++)
			bounds[i]=rotation.transform(bounds[i]);
		chartObject.setBounds2D(bounds);
		
//		////// 2D Rescaling information
		if (leftScale != null) {
			// Rescaling prefers the numeric left scale's strings and font; otherwise it uses only
			// the bottom scale font, and no rescaler is set when neither exists.
			String[] leftScaleStrings=leftScale.getStrings();
			Font leftScaleFont=leftScale.getFont();
			RescalerDrawable rFun2D=new RescalerDrawable(leftScaleStrings, leftScaleFont, bounds);
			chartObject.setRescaler(rFun2D);
		}
		else 
			if (bottomScaleFont != null) {
			RescalerDrawable rFun2D=new RescalerDrawable(bottomScaleFont, bounds);
			chartObject.setRescaler(rFun2D);
		}
//		/////////// 3D bounding box
		bounds=get3DBoundingBox(properties, model, sp);
		// The 3D box corners are rotated in the same way as the 2D ones.
		for (int i=0; i<bounds.length; i++)
		bounds[i]=rotation.transform(bounds[i]);
		chartObject.setBounds3D(bounds);
		{
			long endTime=System.currentTimeMillis();
			long duration=endTime-startTime;
		}
		return chartObject;
		}
		}
	}
	
	/**
	 * Returns the 3D bounding box for the chart.
	 */
	Point3D[] get3DBoundingBox(ChartProperties properties, DataModel model, Spacer sp) {
		int numRows=model.getRowCount(); // visible rows
		int numColumns=model.getColumnCount(); // visible columns
		double basePad = properties.getProperty("BasePad", BarChartBase.defaultBasePad);
		double baseHeight = properties.getProperty("PlatformHeight", BarChartBase.defaultBaseHeight);
		// Depth and z limits repeat the platform calculation in build, so both must change
		// together.
		double depth=chartRows(numRows) + basePad*2;
		double zFront=-depth/2;
		double zBack=depth/2;
		int numIncrements=sp.valueCount();
		// The top of the scale is taken from the last spacer value after y scaling.
		double topHeight=properties.scaleY(sp.getValue(numIncrements-1));
		double scaleExtendX=1;
		double scaleExtendXFront=0;
		// if not vertical
		if (!((Boolean)properties.getProperty("ChartOrientation", true)).booleanValue()) {
			// make sure it fits, even with the horizontal scale, which is in front
			scaleExtendX=0;
			// Horizontal charts widen the front corners by one unit instead of the back ones and
			// add half a unit of height to fit the front scale.
			scaleExtendXFront=1;
			topHeight=topHeight+.5;
		}
		double minX=-(double)numColumns/2.0;
		double maxX=(double)numColumns/2.0;
		double minY=-baseHeight;
		double maxY=properties.getChartHeight();
		if (topHeight > maxY)
			maxY=topHeight;
		// maxY is the larger of the chart height and the top scale line, plus 0.2.
		maxY+=.2; // pad block for scales, etc.
		double minZ=zFront;
		double maxZ=zBack;
		// Four corners at minX are followed by four at maxX, so the front and back x extents can
		// differ.
		return new Point3D[] {
			new Point3D(minX,minY,minZ),
			new Point3D(minX,minY,maxZ),
			new Point3D(minX,maxY,maxZ),
			new Point3D(minX,maxY,minZ),
			
			new Point3D(maxX+scaleExtendXFront,minY,minZ),
			new Point3D(maxX+scaleExtendX,minY,maxZ),
			new Point3D(maxX+scaleExtendX,maxY,maxZ),
			new Point3D(maxX+scaleExtendXFront,maxY,minZ),
		};
	}
	/**
	 * Returns the 2D bounding box for the chart.
	 */
	Point3D[] get2DBoundingBox(ChartProperties properties, DataModel model, boolean isVertical, Spacer sp, double scaleWidth, double scaleHeight) {
		int numRows=model.getRowCount(); // visible rows
		int numColumns=model.getColumnCount(); // visible columns
		int numIncrements=sp.valueCount();
		double topHeight=properties.scaleY(sp.getValue(numIncrements-1));
		// For 4 columns with both margins at 0.5 in a vertical chart, x runs from -2.5 to 2.5 and
		// y starts at -0.5.
		double minX=-(double)numColumns/2.0-scaleWidth;
		double maxX=(double)numColumns/2.0;
		// Vertical charts add the bottom scale margin on the right, while horizontal ones raise
		// the top by half a unit.
		if (isVertical)
			maxX+=scaleHeight;
		else
			topHeight+=.5;
		double minY=-scaleHeight;
		double maxY=properties.getChartHeight();
		if (topHeight > maxY)
			maxY=topHeight;
		double minZ=0;
		// The box is flat at z = 0 and is given as its four corner points.
		return new Point3D[] {
				new Point3D(minX,minY,minZ),
				new Point3D(minX,maxY,minZ),
				new Point3D(maxX,minY,minZ),
				new Point3D(maxX,maxY,minZ),
		};
	}
}
