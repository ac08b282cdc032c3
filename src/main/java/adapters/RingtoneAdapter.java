/*
 * Binds RingtoneItem rows for either page. Each row shows the name without its extension, a heart
 * drawn from the favourites saved in SharedPreferences, and a play control. A heart tap rewrites
 * the saved set, then either has the owning fragment reload (Favorite page) or redraws the rows. A
 * play tap drives the shared HomeActivity.mediaPlayer, and the field playing remembers which file
 * this adapter last started. A row tap opens RingtonePreviewActivity with the row's position and
 * page. The list starts empty, so no rows appear until setItems is called.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;
import com.ralnevex.animalringtone.activities.HomeActivity;
import com.ralnevex.animalringtone.activities.RingtonePreviewActivity;

import fragments.FavoriteFragment;
import fragments.RingtoneFragment;

import model.RingtoneItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of a ringtone page: a play control, the name, and the favourite heart.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {

    private static final String FAVORITES = "favorites";
    private final RingtoneFragment fragment;
    private final boolean isFromFavorite;
    private List<RingtoneItem> items = new ArrayList<>();
    /**
     * File name of the row this adapter last started, or null once the player has been reset. play
     * compares it to tell a second tap on the same row from a tap on a new one.
     */
    private String playing;

    public RingtoneAdapter(RingtoneFragment fragment) {
        this.fragment = fragment;
        // FavoriteFragment extends RingtoneFragment, so only this instanceof test tells the two
        // pages apart.
        isFromFavorite = fragment instanceof FavoriteFragment;
    }

    public static String nameOf(RingtoneItem item) {
        // Strips the last dot and everything after it, provided at least one non-dot character
        // follows. "duck.ogg" gives "duck", "a.b.mp3" gives "a.b", and a name without a dot stays
        // as it is.
        return item.getFileName().replaceFirst("[.][^.]+$", "");
    }

    /**
     * The file names of the favourites, kept across restarts.
     */
    public static Set<String> favorites(Context context) {
        // Copies the stored set into a new HashSet, so callers can add and remove without touching
        // the set SharedPreferences returned. The empty default covers a first run with nothing
        // saved.
        return new HashSet<>(context.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE)
                .getStringSet(FAVORITES, new HashSet<>()));
    }

    public void setItems(List<RingtoneItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RingtoneItem item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(nameOf(item));
        // The heart is read afresh from preferences on every bind, so notifyDataSetChanged after a
        // toggle is enough to redraw it.
        holder.favorite.setImageResource(favorites(context).contains(item.getFileName())
                ? R.drawable.heart_fill : R.drawable.heart_unfilled);
        holder.favorite.setOnClickListener(v -> toggleFavorite(context, item));
        holder.play.setOnClickListener(v -> play(context, item));
        // The position is read at tap time with getBindingAdapterPosition, not captured from
        // position at bind time. It is the index into the page's current, possibly filtered, rows.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, RingtonePreviewActivity.class)
                .putExtra("position", holder.getBindingAdapterPosition())
                .putExtra("isFromFavorite", isFromFavorite)));
    }

    private void toggleFavorite(Context context, RingtoneItem item) {
        Set<String> favorites = favorites(context);
        // remove returns false when the name was absent, so this one call both unfavourites and
        // detects the case that needs an add.
        if (!favorites.remove(item.getFileName())) {
            favorites.add(item.getFileName());
        }
        // Writes the modified copy back. apply saves in the background, but the in-memory
        // preferences change at once, so the next favorites call already sees the new set.
        context.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE).edit().putStringSet(FAVORITES, favorites).apply();
        if (isFromFavorite) {
            // The row leaves this page, and the Ringtone page redraws its hearts on the next tab selection.
            MyApplications.getInstance().needsListRefresh = true;
            // refreshList reloads the favourites from preferences. The unhearted row drops out,
            // and the placeholder shows if none remain.
            fragment.refreshList();
        } else {
            // The Ringtone page keeps every row; only the tapped heart changes.
            notifyDataSetChanged();
        }
    }

    /**
     * Plays the row through the shared player; tapping the playing row again stops it.
     */
    private void play(Context context, RingtoneItem item) {
        MediaPlayer player = HomeActivity.mediaPlayer;
        // Checked before reset, which stops playback. A second tap on the row that is still
        // playing only stops it; a tap on another row, or on this row after its sound ended,
        // starts playback.
        boolean again = player.isPlaying() && item.getFileName().equals(playing);
        // Reset runs in every case, so the same player can take a new data source; setDataSource
        // is refused by a player that still holds one.
        player.reset();
        playing = null;
        if (again) {
            return;
        }
        // The descriptor gives the sound's offset and length inside the app package. If opening
        // fails, the IOException lands in the catch and nothing plays.
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(item.getAssetPath())) {
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // prepare is synchronous, so start can follow directly on the same thread.
            player.prepare();
            player.start();
            // Set only after a successful start, so a file that fails to open leaves playing null.
            playing = item.getFileName();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the three views a row binds, looked up once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView play, favorite;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvRingtoneName);
            play = view.findViewById(R.id.ivPlay);
            favorite = view.findViewById(R.id.xvFavorite);
        }
    }
}
