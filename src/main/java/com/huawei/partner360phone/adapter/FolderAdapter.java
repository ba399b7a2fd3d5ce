/*
 * Lists folders, each drawn in one of two row layouts chosen by how many resources the folder has
 * in a map keyed by folder id. A folder with exactly one resource, or with no map entry, gets a
 * horizontal row. That row shows the first resource's icon, name and keywords, or blanks when
 * there is none. Any other count, including an empty list, gets a vertical row. It holds a nested
 * two-column RecyclerView that gets a new VerticalFolderAdapter on every bind. Clicks from both
 * layouts reach the single OnItemClickListener along with the tapped resource.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Folder adapter, control folder click and set resource icon、action and layout manager
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = FolderAdapter.class.getCanonicalName();

    /**
     * Image round radius
     */
    private static final int radius = 20;

    /**
     * Define Rv adapter type
     */
    private static final int HORIZONTAL_TYPE = 1;

    /**
     * Used for folders whose resource list has any size other than one, including zero.
     */
    private static final int VERTICAL_TYPE = 2;

    /**
     * Item decoration spacing
     */
    private static final int rightSpace = 14;

    private static final int topSpace = 16;

    /**
     * Click OnItemClickListener
     */
    public OnItemClickListener itemClickListener;

    private Activity adapterContext;

    private List<FolderDetailInfo> mFolderData;

    /**
     * Resources for each folder, keyed by the folder id string. It is held by reference, so
     * entries the caller changes show on the next bind.
     */
    private HashMap<String, List<ResourceDetailInfo>> mResourceInfo;

    public FolderAdapter(Activity context, List<FolderDetailInfo> folderInfo, HashMap<String,
            List<ResourceDetailInfo>> resourceInfo) {
        this.adapterContext = context;
        this.mFolderData = folderInfo;
        this.mResourceInfo = resourceInfo;
    }

    @Override
    public int getItemCount() {
        if (mFolderData != null) {
            return mFolderData.size();
        }
        return 0;
    }

    /**
     * The row index is the id, so an id names a position rather than a particular folder.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A folder with no map entry gets RecyclerView's default type 0, which matches neither
        // constant. onCreateViewHolder and onBindViewHolder therefore treat it as horizontal.
        if (mResourceInfo.get(mFolderData.get(position).getId()) == null) {
            return super.getItemViewType(position);
        }
        // Example: a list of size 1 gives HORIZONTAL_TYPE, while sizes 0 or 3 give VERTICAL_TYPE.
        return mResourceInfo.get(mFolderData.get(position).getId()).size() == 1
                ? HORIZONTAL_TYPE : VERTICAL_TYPE;

    }

    /**
     * Set OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderDetailInfo folder = mFolderData.get(position);
        // Starts as an empty list. It is replaced by the map lookup whenever the map has any
        // entries, and that lookup can return null for an unmapped folder. Both view setters
        // therefore check for null.
        List<ResourceDetailInfo> resourceInfoList = new ArrayList<>();
        if (mResourceInfo.size() > 0) {
            resourceInfoList = mResourceInfo.get(folder.getId());
        }
        // Testing against VERTICAL_TYPE rather than HORIZONTAL_TYPE lets type 0 from an unmapped
        // folder take the horizontal path. This matches the holder created in onCreateViewHolder,
        // so the cast succeeds.
        if (getItemViewType(position) != VERTICAL_TYPE) {
            setHorizontalView((HorizontalFolderViewHolder) (holder), folder, resourceInfoList, position);
        } else {
            setVerticalView((VerticalFolderViewHolder) (holder), folder, resourceInfoList, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // This must stay consistent with onBindViewHolder's test, or the holder cast there would
        // fail.
        if (viewType != VERTICAL_TYPE) {
            View inflate = from.inflate(R.layout.item_horizontal_folder, parent, false);
            return new HorizontalFolderViewHolder(inflate);
        } else {
            View inflate = from.inflate(R.layout.item_vertical_folder, parent, false);
            return new VerticalFolderViewHolder(inflate);
        }
    }

    /**
     * Set single resource view
     *
     * @param holder folder view holder
     * @param folder target folder info
     * @param resourceInfo resource in target folder info
     * @param position target resource position
     */
    private void setHorizontalView(HorizontalFolderViewHolder holder, FolderDetailInfo folder,
            List<ResourceDetailInfo> resourceInfo, int position) {
        // Add folder name
        if (folder.getNameCN() != null) {
            // With a Chinese name, any language other than "zh" uses the English name.
            String folderTitle = PortalConstant.LANGUAGE.equals("zh") ? folder.getNameCN() : folder.getNameEN();
            holder.folderName.setText(folderTitle);
        } else {
            // Without a Chinese name the English one is shown whatever the language.
            holder.folderName.setText(folder.getNameEN());
        }

        // Only the first resource is shown in the single-resource row. With none, the icon, texts
        // and click handler are cleared.
        if (resourceInfo != null && resourceInfo.size() > 0) {
            // Add resource icon
            ResourceDetailInfo resource = resourceInfo.get(0);
            String resourceImageURL = resource.getIcon();
            // An empty icon URL becomes "" so the tag comparison below can call equals on it.
            if (StringUtils.isEmpty(resourceImageURL)) {
                resourceImageURL = "";
            }
            // The tag caches the last loaded URL, so rebinding the same resource skips reloading
            // the icon.
            if (!resourceImageURL.equals(holder.horizontalImage.getTag())) {
                holder.horizontalImage.setTag(resourceImageURL);
                ImageUtil.bindRoundImageToView(adapterContext, holder.horizontalImage, resourceImageURL, radius);
            }

            // "zh" uses the resource's Chinese name and keywords; every other language uses the
            // English ones.
            String resourceName = PortalConstant.LANGUAGE.equals("zh") ? resource.getName() : resource.getNameen();
            holder.horizontalContent.setText(resourceName);
            List<String> resourceKeyword = PortalConstant.LANGUAGE.equals("zh") ? resource.getKeyword() : resource.getKeywordEn();
            // CommonUtils.getKeyword turns the keyword list into the single string shown in the
            // row.
            holder.horizontalKeyword.setText(CommonUtils.getKeyword(resourceKeyword));
            holder.horizontalLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resource captured at this bind is reported, so each row reports its own
                    // first resource.
                    itemClickListener.onItemClick(v, resource);
                }
            }));

        } else {
            // The tag is reset together with the image, so a later bind with a real URL fails the
            // tag check and loads it.
            holder.horizontalImage.setTag("");
            ImageUtil.bindRoundImageToView(adapterContext, holder.horizontalImage, "", radius);
            holder.horizontalContent.setText("");
            holder.horizontalKeyword.setText("");
            // Removing the listener stops a recycled row from still reporting the resource it
            // showed before.
            holder.horizontalLayout.setOnClickListener(null);
        }

        // The last horizontal divider is gone
        holder.folderView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);


    }

    /**
     * Set multiple folder view
     *
     * @param holder folder view holder
     * @param folder target folder info
     * @param resourceInfo resource in target folder info
     * @param position target resource position
     */
    private void setVerticalView(VerticalFolderViewHolder holder, FolderDetailInfo folder, List<ResourceDetailInfo> resourceInfo, int position) {
        if (folder.getNameCN() != null) {
            // With a Chinese name, any language other than "zh" uses the English name.
            String folderTitle = PortalConstant.LANGUAGE.equals("zh") ? folder.getNameCN() : folder.getNameEN();
            holder.folderName.setText(folderTitle);
        } else {
            holder.folderName.setText(folder.getNameEN());
        }
        // A new list keeps the nested adapter non-null when the folder has no entry, and separate
        // from the map's list object.
        List<ResourceDetailInfo> targetResource = new ArrayList<>();
        if (resourceInfo != null) {
            targetResource.addAll(resourceInfo);
        }
        // Set grid layout config
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(adapterContext.getApplicationContext(), 2);
        // A new two-column grid manager is set on every bind.
        holder.folderRv.setLayoutManager(layoutManager);

        // Holders are recycled, so without this check each rebind would stack another spacing
        // decoration and the gaps would keep growing.
        if (holder.folderRv.getItemDecorationCount() == 0) {
            // Add divider space
            HashMap<String, Integer> spaceInfo = new HashMap<>();
            spaceInfo.put("right_space", rightSpace);
            spaceInfo.put("top_space", topSpace);
            holder.folderRv.addItemDecoration(new SpacesItemDecoration(adapterContext,
                    spaceInfo, VERTICAL_TYPE, VERTICAL_TYPE, 0));
        }

        // A fresh inner adapter on each bind rebuilds the nested grid from targetResource.
        VerticalFolderAdapter verticalFolderAdapter = new VerticalFolderAdapter(adapterContext, targetResource);

        holder.folderRv.setHasFixedSize(true);
        // A change duration of 0 makes item change updates in the nested grid appear without an
        // animated transition.
        holder.folderRv.getItemAnimator().setChangeDuration(0);
        // Stable ids are enabled before setAdapter, because RecyclerView rejects setHasStableIds
        // once an adapter has observers.
        verticalFolderAdapter.setHasStableIds(true);
        verticalFolderAdapter.setOnItemClickListener(new VerticalFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceDetailInfo resourceDetailInfo) {
                // Inner grid clicks are forwarded unchanged to this adapter's listener.
                itemClickListener.onItemClick(view, resourceDetailInfo);
            }
        });
        holder.folderRv.setAdapter(verticalFolderAdapter);

        // Only the last folder hides its divider; for example, with 4 folders, position 3 hides it
        // and positions 0 to 2 show it.
        holder.folderView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);


    }

    /**
     * Single resource view holder
     */
    public static class HorizontalFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName;
        public LinearLayout horizontalLayout;
        public ImageView horizontalImage;
        public TextView horizontalContent;
        public TextView horizontalKeyword;
        public View folderView;

        public HorizontalFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.horizontal_folder_name);
            horizontalLayout = itemView.findViewById(R.id.horizontal_resource_layout);
            horizontalImage = itemView.findViewById(R.id.resource_image_horizontal);
            horizontalContent = itemView.findViewById(R.id.resource_content_horizontal);
            horizontalKeyword = itemView.findViewById(R.id.resource_keyword_horizontal);
            folderView = itemView.findViewById(R.id.horizontal_folder_view);
        }
    }

    /**
     * Multiple folder view holder
     */
    public static class VerticalFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName;
        public RecyclerView folderRv;
        public View folderView;

        public VerticalFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name);
            folderRv = itemView.findViewById(R.id.folder_rv);
            folderView = itemView.findViewById(R.id.folder_view);
        }
    }

    /**
     * OnItemClickListener callback
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, ResourceDetailInfo resource);
    }
}
