/*
 * Sends each click, by view id, to one of four c.l helpers: ids af and ah act on firstView, and
 * ids ai and ak act on secondView. Any other id does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextLinkClickListener implements View.OnClickListener {

	private final TextView firstView;
	private final TextView secondView;
	private final Context context;

	public TextLinkClickListener(Context context, TextView firstView,
			TextView secondView) {
		this.context = context;
		this.firstView = firstView;
		this.secondView = secondView;
	}
	
	
	@Override
	public void onClick(View v) {
		// One listener can serve several views, since the id picks the action.
		int id = v.getId();
		if (id == com.zenbevio.secure.d.ai.af) {
			com.zenbevio.secure.c.l.a(context, firstView);
		} else if (id == com.zenbevio.secure.d.ai.ah) {
			com.zenbevio.secure.c.l.b(context, firstView);
		} else if(id == com.zenbevio.secure.d.ai.ai){
			com.zenbevio.secure.c.l.c(context, secondView);
		} else if(id == com.zenbevio.secure.d.ai.ak){
			com.zenbevio.secure.c.l.d(context, secondView);
		}
	}

}
