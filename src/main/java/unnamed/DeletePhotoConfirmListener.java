package unnamed;

import android.app.AlertDialog;

import com.daldevan.anxindainew.BbsPublishActivity;

class DeletePhotoConfirmListener implements IosDialog.DialogCallback {
    final PhotoGridItemClickListener parent;
    
    private final int position;

    DeletePhotoConfirmListener(PhotoGridItemClickListener parent, int position){
            this.parent = parent;
            this.position = position;
    }

    @Override
    public void onConfirm(AlertDialog alert) {
            alert.dismiss();
            // paths and bitmaps lose the same index and index drops by one. This keeps all three in
            // step for the grid.
            SelectedPaths.paths.remove(position);
			SelectedPaths.bitmaps.remove(position);
			SelectedPaths.index = SelectedPaths.index - 1;
			BbsPublishActivity.getImageAdapter(parent.activity).notifyDataSetChanged();
    }

    @Override
    public void onCancel(AlertDialog alert) {
            alert.dismiss();
    }

}
