/*
 * Binds a category strip where position 0 stands for All and position n for server category n-1,
 * so getItemCount is categoryData.size() + 1. Icons and labels come from the parallel lists
 * images, selectedImages and names, indexed by position. Each of those lists must hold at least
 * getItemCount entries, or binding reads out of range. A tap stores the position as
 * selectedPosition, rebinds every row so only that row shows its selected icon, then reports the
 * strip position, not a category index or ID, to the listener.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.fragment_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Lorsazo.Lovevideostatusforwhatsapp.R;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal category strip: "All" at position 0, then one row per server category. The
 * selected row shows its selected icon.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private ArrayList<Integer> images;
    private ArrayList<Integer> selectedImages;
    private Context mcontext;
    private List<CategoryResponse.CategoryData> categoryData;
    private ArrayList<String> names;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so All shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(ArrayList<Integer> images, ArrayList<Integer> selectedImages, Context context, List<CategoryResponse.CategoryData> categoryData, ArrayList<String> names, OnItemClickListener listener) {
        this.images = images;
        this.selectedImages = selectedImages;
        this.mcontext = context;
        this.categoryData = categoryData;
        this.names = names;
        this.onItemClickListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        // The selected row takes its icon from selectedImages and every other row from images,
        // both at the same position.
        holder.img_category.setImageResource(position == selectedPosition ? selectedImages.get(position) : images.get(position));
        holder.txt_category_name.setText(names.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full rebind is needed because the previously selected row must switch back to
                // its plain icon too.
                notifyDataSetChanged();
                // The listener gets the strip position; for example, tapping the second row passes
                // 1, which stands for the first server category.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 8 server categories give 9 rows: All plus the 8.
        return categoryData.size() + 1;
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView img_category;
        TextView txt_category_name;

        CategoryHolder(View itemView) {
            super(itemView);
            img_category = itemView.findViewById(R.id.img_category);
            txt_category_name = itemView.findViewById(R.id.txt_category_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int Position);
    }
}
