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
            // paths and images lose the same index and count drops by one. This keeps all three in
            // step for the grid.
            SelectedPaths.paths.remove(position);
			SelectedPaths.images.remove(position);
			SelectedPaths.count = SelectedPaths.count - 1;
			BbsPublishActivity.getImageAdapter(parent.activity).notifyDataSetChanged();
    }

    @Override
    public void onCancel(AlertDialog alert) {
            alert.dismiss();
    }

}
