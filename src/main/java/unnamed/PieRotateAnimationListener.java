/*
 * Animation listener that sets a view's final state once its animation ends. For a Pie, it rotates
 * the slice and value lists so the slice at currentIndex comes first. It then gives both lists to
 * the pie and the slices to the LineText legend, and clears the animation. For any other view, it
 * moves the view along the X axis and clears the animation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.daldevan.anxindainew.widget.LineText;
import com.daldevan.anxindainew.widget.Pie;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PieRotateAnimationListener implements Animation.AnimationListener{

	/**
	 * Chooses the branch in onAnimationEnd; the two-argument constructor leaves the lists and
	 * lineText null, so it only works with isPie false.
	 */
	private boolean isPie;
	private View view;
	private List<ScoreItem> sliceList;
	private List<Integer> values;
	private int currentIndex;
	private LineText lineText;
	
	public PieRotateAnimationListener(View view, boolean isPie) {
		this.view=view;
		this.isPie=isPie;
	}
	
	public PieRotateAnimationListener( View view,LineText lineText,boolean isPie,int currentIndex,List<Integer> values,List<ScoreItem> sliceList) {
			this(view,isPie);
		this.currentIndex=currentIndex;
		this.values=values;
		this.sliceList=sliceList;
		this.lineText=lineText;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(isPie){
            Pie pie=(Pie) view;
            // rotate the slices so that the one at currentIndex comes first
            List<ScoreItem> sliceList2= new ArrayList<ScoreItem>();
            List<Integer> values2= new ArrayList<Integer>();
            // Example: 5 slices with currentIndex 2 give the order 2,3,4,0,1. The values are
            // rotated in step, so each stays paired with its slice; values must be at least as
            // long as sliceList.
            for(int i=currentIndex;i<sliceList.size();i++){
                sliceList2.add(sliceList.get(i));
                values2.add(values.get(i));
            }
            for(int i1=0;i1<currentIndex;i1++){
                sliceList2.add(sliceList.get(i1));
                values2.add(values.get(i1));
            }
            pie.setData(sliceList2, values2);
            lineText.setList(sliceList2);
            lineText.invalidate();
			pie.clearAnimation();
		}else{
			// Sets X to the view's own width, placing its left edge that many pixels from the
			// parent's left; Y is set back to its current value.
			view.setX(view.getWidth());
			view.setY(view.getY());
			view.clearAnimation();
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
