/*
 * Shows a grid of help categories and opens the detail screen for the one that is tapped. The
 * adapter gets a copy of helpTitles as its items. The click listener uses the grid position to
 * index both helpTitles and helpIds, so the two arrays must stay the same length and in matching
 * order. The chosen title and id go to NewUserHelpDetailActivity as the "titlename" and "id"
 * extras.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseGridAdapter;

public class NewUserHelpActivity extends BaseOnClickFragmentActivity
		implements OnClickListener {

	/**
	 * Labels in display order; entry i pairs with helpIds[i] by position.
	 */
	public static String[] helpTitles = { "名词解释", "我要投资", "标的类型", "收益费用",
			"我要借款", "逾期还款", "安心账户", "注册登录", "债权转让", "会员体系", "资费介绍" };
	/**
	 * The detail screen builds "0001" and "0002" from local resources and requests every other id
	 * from the server. Example: tapping position 9 sends title 会员体系 with id "0001".
	 */
	public static String[] helpIds = { "3555", "3556", "3557", "3561", "3562",
			"3563", "3641", "3642", "3718", "0001", "0002" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_newuserhelp);

		setTitleText("新人帮助");
		hideMenu();

		// 返回
		RelativeLayout rela_back = (RelativeLayout) this
				.findViewById(R.id.rela_back);
		rela_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// The back transition is set right after finish so that the closing screen uses it
				// instead of the default animation.
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
			}
		});

		// 初始化帮助分类网格
		GridView gridview = (GridView) findViewById(R.id.grid_view);
		// 去掉点击的背景灰色
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The column count comes from an integer resource, so it can differ between
		// configurations; the list is a new copy of the titles array.
		HelpGridAdapter adapter = new HelpGridAdapter(this, new ArrayList(
				Arrays.asList(helpTitles)), getResources().getInteger(
				R.integer.column_count));
		gridview.setAdapter(adapter);
		// 点击列表项的监听
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewUserHelpActivity.this,
						NewUserHelpDetailActivity.class);
				// The same position indexes both arrays, which keeps the title and id of a cell
				// together.
				intent.putExtra("titlename", helpTitles[position]);
				intent.putExtra("id", helpIds[position]);

				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}
		});
	}

	public class HelpGridAdapter extends BaseGridAdapter {

		public HelpGridAdapter(Context context, List<?> items, int columnCount) {
			super(context, items, columnCount);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells already carry their holder in the tag. Only new cells are inflated
			// and tagged, so every convertView in the else branch has a holder.
			ItemViewHolder h = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_help_grid, null);
				h = new ItemViewHolder(convertView);
				convertView.setTag(h);
			} else {
				h = (ItemViewHolder) convertView.getTag();
			}
			// Items are the title strings, so toString gives the label itself.
			h.bindTitle(getItem(position).toString());
			return convertView;
		}

		class ItemViewHolder {
			private TextView titleView;

			private ItemViewHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.choosegird_button);
			}

			void bindTitle(String title) {
				titleView.setText(title);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

}
