/*
 * Feeds a ListView of reader comments and manages the praise button on each row. getView inflates
 * or reuses a row and bindView fills it. bindView uses currentUsername and likedIds to decide
 * whether the praise container gets the shared click delegate or a do-nothing listener. A tap on
 * an enabled container checks the network and plays an animation on its icon. When the animation
 * ends, the tap hands the container to praiseListener, which can read the comment id stored in the
 * container's tag.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.reader.chapter.CommentInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class NovelCommentAdapter extends BaseAdapter {

	public final NovelCommentClickDelegate clickDelegate = new NovelCommentClickDelegate();

	public List<CommentInfo> comments = new ArrayList<CommentInfo>();

	public LayoutInflater inflater;

	public String currentUsername;

	/**
	 * Must be non-null before the first bind, because bindView calls contains on it in both
	 * branches.
	 */
	public Set<String> likedIds;

	public View.OnClickListener praiseListener;

	/**
	 * Set on whole rows and on disabled containers so they take the tap and do nothing; setting a
	 * click listener also makes a view clickable.
	 */
	public View.OnClickListener noPraiseClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			// none
		}
	};

	public void setLikedIds(Set<String> likedIds) {
		this.likedIds = likedIds;
	}

	public void setComments(List<CommentInfo> comments) {
		this.comments = comments;
	}

	public void setCurrentUsername(String currentUsername) {
		this.currentUsername = currentUsername;
	}

	public final void bindView(int position, View view) {
		NovelCommentViewHolder holder = (NovelCommentViewHolder) view.getTag();
		CommentInfo commentInfo = this.comments.get(position);

		holder.usernameText.setText(commentInfo.userName);
		holder.contentText.setText(commentInfo.content);

		// Praise is enabled only when a user name is set, the comment is not that user's own, and
		// its id is not in likedIds; an empty name disables every row.
		if (!TextUtils.isEmpty(currentUsername)
				&& !TextUtils.equals(currentUsername, commentInfo.userName)
				&& !likedIds.contains(commentInfo.commentId)) {

			holder.praiseCountText.setTextColor(NovelUtils
					.getSkinColor(R.color.novel_comment_clickable_praise));
			holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
			holder.praiseCountText.setText(String.valueOf(commentInfo.upCount));
			holder.praiseContainer.setOnClickListener(this.clickDelegate);
			holder.logoView.setImageResource(R.drawable.comment_praise_handle);
		} else {
			// Already-liked comments get the animated icon and color, matching the state a
			// successful tap leaves behind.
			if(likedIds.contains(commentInfo.commentId)){
				holder.logoView.setImageResource(R.drawable.comment_praise_handle_anim);
				holder.praiseCountText.setTextColor(NovelUtils
						.getSkinColor(R.color.novel_comment_forbid_praise_anim));
			}else{
				holder.logoView.setImageResource(R.drawable.comment_praise_handle);
				holder.praiseCountText.setTextColor(NovelUtils
						.getSkinColor(R.color.novel_comment_forbid_praise));
			}
			
			holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
			holder.praiseCountText.setText(String.valueOf(commentInfo.upCount));
			holder.praiseContainer.setOnClickListener(this.noPraiseClickListener);
		}

		holder.timeText.setText(commentInfo.createTime);
		
		// The id travels with the container view, so praiseListener, which receives that view, can
		// tell which comment was praised.
		holder.praiseContainer.setTag(R.id.novel_comment_id,commentInfo.commentId);
		view.setOnClickListener(this.noPraiseClickListener);
	}

	public static class NovelCommentViewHolder {
		public TextView contentText;
		public TextView praiseCountText;
		public TextView usernameText;
		public TextView timeText;
		public LinearLayout praiseContainer;
		public ImageView  logoView;
	}

	public NovelCommentAdapter(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class NovelCommentClickDelegate implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			v.getContext().getApplicationContext();
			// When offline, the tap only shows a toast, and the row stays unchanged and still
			// clickable.
			if(!NovelCommonUtils.isNetworkConnected()){
				ToastHelper.makeText(v.getContext(), R.string.novel_net_error).show(false);
				return;				
			}
			
			// v is the praise container, so the icon and the count are looked up among its
			// children.
			ImageView dianzanlogo = (ImageView)v.findViewById(R.id.coment_logo);
			dianzanlogo.setImageResource(R.drawable.comment_praise_handle_anim);
			
			final TextView count = (TextView)v.findViewById(R.id.comment_praise_number);
			
			Animation anim=AnimationUtils.loadAnimation(v.getContext(), R.anim.novel_praise_animation);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					
					// Only the count's color changes here; its number is left as bound.
					count.setTextColor(NovelUtils
							.getSkinColor(R.color.novel_comment_forbid_praise_anim));
					
					// The container switches to the no-op listener only when a praiseListener
					// exists; without one, later taps replay the animation.
					if (praiseListener != null) {
						praiseListener.onClick(v);
						// This disables only the current view. The next bindView resets the
						// listener from likedIds and the user checks, so after a rebind the row
						// stays disabled only if those checks fail, for example because the id is
						// now in likedIds.
						v.setOnClickListener(noPraiseClickListener);
					}
				}
			});
			dianzanlogo.startAnimation(anim);			
		}
	}

	public void setPraiseListener(View.OnClickListener praiseListener) {
		this.praiseListener = praiseListener;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row position, since comments carry no numeric id used here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.novel_comment_list_item, parent, false);
			NovelCommentViewHolder holder = new NovelCommentViewHolder();
			holder.praiseContainer = (LinearLayout) convertView.findViewById(R.id.comment_praise_container);
			holder.contentText = (TextView) convertView.findViewById(R.id.commentContent);
			holder.praiseCountText = (TextView) convertView.findViewById(R.id.comment_praise_number);
			holder.timeText = (TextView) convertView.findViewById(R.id.publish_time);
			holder.usernameText = (TextView) convertView.findViewById(R.id.username);
			holder.logoView = (ImageView) convertView.findViewById(R.id.coment_logo);

			convertView.setTag(holder);
		}

		// bindView relies on the holder tag set above, so a convertView from a different layout
		// would fail its cast.
		bindView(position, convertView);

		return convertView;
	}

}
