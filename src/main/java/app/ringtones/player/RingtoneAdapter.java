/*
 * Shows eight ringtone rows, each mapped to a title and raw resource by (offset + position) modulo
 * the table length, where tapping a row plays the sound and the download icon saves it. A full
 * bind looks up the views and sets the title, cached duration, play and download icons and click
 * listeners. notifyItemChanged with a payload triggers a partial bind that only refreshes the two
 * icons. Play state lives in RingtoneConfig.currentPlaying and RingtonePlayer, and the row that
 * last started playback registers its callbacks on RingtonePlayer so that a stop resets its icon.
 */
package app.ringtones.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.ringtones.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.ringtones.util.RingtonePlayer;
import app.ringtones.util.PermissionUtil;

import java.io.File;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter instance shares it; onItemClick refreshes this row before
     * overwriting it, so the previously playing icon is redrawn.
     */
    public static int lastPlayedPosition;

    public Context context;
    /**
     * Added to each position before the modulo; e.g. offset 10 with position 7 gives 17 % 15 = 2,
     * the third title.
     */
    public int offset = 0;
    /**
     * Prepended to titles to form the currentPlaying key, so adapters with different prefixes
     * showing the same title don't both show as playing.
     */
    public String prefix = "";
    public PermissionRequester permissionRequester;

    public RingtoneAdapter(Context ctx, int offsetIndex, String prefixStr, PermissionRequester permissionRequester) {
        this.offset = offsetIndex;
        this.context = ctx;
        this.prefix = prefixStr;
        this.permissionRequester = permissionRequester;
    }

    /**
     * Its view fields start null and are filled by the full bind; the partial bind reads nameText,
     * so a full bind must come first.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public ImageView playerIcon;
        public ImageView downloadIcon;
        public ConstraintLayout rootLayout;

    public RingtoneViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mp3, parent, false));
    }

    /**
     * Empty payloads mean a full rebind; any payload, such as the 1 this class sends through
     * notifyItemChanged, only refreshes the play and download icons from current state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index, @NonNull List payloadList) {
        RingtoneViewHolder holder = (RingtoneViewHolder)viewHolder;

        if (payloadList.isEmpty()) {
            onBindViewHolder(holder, index);
            return;
        }

        // Update partial state (only play icon & download icon)
        holder.playerIcon = holder.itemView.findViewById(R.id.iv_player);
        holder.downloadIcon = holder.itemView.findViewById(R.id.iv_download_ringtone);
        Log.e("232313", "onBindViewHolder:刷新 " + index);

        // Sync current playing state when refreshed
        String currentItemName = prefix + holder.nameText.getText().toString();
        if (RingtoneConfig.currentPlaying.equals(currentItemName)) {
            if (RingtonePlayer.isPaused) {
                holder.playerIcon.setImageResource(R.mipmap.icon_player_off);
            } else {
                holder.playerIcon.setImageResource(R.mipmap.icon_player_on);
            }
            holder.playerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playerIcon.setImageResource(R.mipmap.icon_player_off);
        }

        // Update download icon if permission granted & file existed
        if (PermissionUtil.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            File file = new File(RingtonePlayer.saveDir + File.separator +
                    RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length] + ".mp3");
            if (file.exists()) {
                holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone_already);
            } else {
                holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone);
            }
        } else {
            // Without read permission the existence check is skipped and the plain icon shows even
            // if the file exists.
            holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone);
        }
    }

    /**
     * 重置播放图标
     */
    private void resetPlayIcon(ImageView icon, int position) {
        // Installed as RingtonePlayer.resetCallback by setPlayerCallbacks; the payload 1 makes the
        // row re-read play state through the partial bind.
        icon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(position, 1);
    }

    /**
     * 点击 item
     */
    private void onItemClick(RingtoneViewHolder holder, RingtoneViewHolder viewHolder, int index, View v) {
        // A tap within 500 ms of the last accepted tap is ignored, whether it lands on a row or on
        // a download icon.
        if (RingtoneConfig.isDoubleClick()) {
            return;
        }

        // getAdapterPosition returns -1 while the row has no position, and only positions 0 to 7
        // exist.
        if ((holder.getAdapterPosition() >= 8) || (holder.getAdapterPosition() < 0)) {
            return;
        }

        // 设置当前播放
        RingtoneConfig.currentPlaying = prefix + RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length];
        // Makes this row's icon and position the target of RingtonePlayer's stop and reset
        // callbacks, replacing the previous row's.
        setPlayerCallbacks(viewHolder.playerIcon, holder.getAdapterPosition());

        String currentFileName = prefix + viewHolder.nameText.getText().toString();
        // The raw resource is chosen by the index captured at bind time and the play key is prefix
        // plus the displayed title; the icon below is picked from RingtonePlayer.isPaused after
        // this call.
        RingtonePlayer.play(
                currentFileName,
                context.getResources().openRawResourceFd(RingtoneConfig.ringtoneResIds[(offset + index) % RingtoneConfig.ringtoneResIds.length])
        );

        if (RingtonePlayer.isPaused) {
            viewHolder.playerIcon.setImageResource(R.mipmap.icon_player_off);
        } else {
            viewHolder.playerIcon.setImageResource(R.mipmap.icon_player_on);
        }

        viewHolder.playerIcon.setVisibility(View.VISIBLE);
        // Refreshes both the tapped row and the previously played row through the payload path,
        // then records this row for the next tap.
        notifyItemChanged(holder.getAdapterPosition(), 1);
        notifyItemChanged(lastPlayedPosition, 1);
        lastPlayedPosition = holder.getAdapterPosition();
    }

    /**
     * 点击 download icon
     */
    private void onDownloadClick(RingtoneViewHolder holder, RingtoneViewHolder viewHolder, int index, View v) {
        if (RingtoneConfig.isDoubleClick()) {
            return;
        }

        if ((holder.getAdapterPosition() >= 8) || (holder.getAdapterPosition() < 0)) {
            return;
        }

        // An existing saved file makes the tap do nothing; without read permission the check is
        // skipped and the request goes ahead.
        if (PermissionUtil.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            File file = new File(RingtonePlayer.saveDir + File.separator +
                    RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length] + ".mp3");
            if (file.exists()) return;
        }

        // context must be a BFYBaseActivity or this cast throws; downloadRingtone is reached only
        // through this listener.
        permissionRequester.requestPermissions((BFYBaseActivity) context, "ringtones_storage_general",
                "存储权限:用于保存MP3文件到本地",
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                () -> downloadRingtone(holder, viewHolder, index));
    }

    /**
     * 下载铃声
     */
    private void downloadRingtone(RingtoneViewHolder holder, RingtoneViewHolder viewHolder, int index) {
        // Checked again because the file may have appeared between the tap and the permission
        // result; then every row is rebound and a toast reports it.
        if (PermissionUtil.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            File file = new File(RingtonePlayer.saveDir + File.separator +
                    RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length] + ".mp3");
            if (file.exists()) {
                viewHolder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone_already);
                notifyDataSetChanged();
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // context must be an Activity; the resource uses the bound index, the title uses the
        // current adapter position, and the callback's position is passed to recordSelection.
        RingtonePlayer.saveToLocal(
                (Activity)context,
                RingtoneConfig.ringtoneResIds[(index + offset) % RingtoneConfig.ringtoneResIds.length],
                RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length],
                holder.getAdapterPosition(),
                position -> recordSelection(position)
        );
    }

    /**
     * 将已保存的铃声名追加到 "mp3" 记录中
     */
    private void recordSelection(int index) {
        // Appends with no separator, so saving "古风缘" then "桃花池" stores "古风缘桃花池"; a title saved
        // twice appears twice.
        String oldValue = PreferenceUtil.getString("mp3", "");
        PreferenceUtil.put("mp3", oldValue + RingtoneConfig.ringtoneTitles[(offset + index) % RingtoneConfig.ringtoneTitles.length]);
        notifyItemChanged(index, 1);
    }

    /**
     * 统一设置播放器回调
     */
    public final void setPlayerCallbacks(ImageView icon, int index) {
        // These are static fields, so each call replaces the previous row's callbacks; the lambdas
        // keep the icon view and position from the tap.
        RingtonePlayer.stopCallback = (title) -> onPlayerStopped(icon, index, title);
        RingtonePlayer.detailedStopCallback = (title, path) -> onPlayerStoppedDetailed(icon, index, title, path);
        RingtonePlayer.resetCallback = () -> resetPlayIcon(icon, index);
    }

    private void onPlayerStopped(ImageView icon, int index, String title) {
        // title is unused; the icon is reset directly and the row is refreshed through the payload
        // path.
        icon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(index, 1);
    }

    private void onPlayerStoppedDetailed(ImageView icon, int index, String title, String path) {
        // Same effect as onPlayerStopped; title and path are unused.
        icon.setImageResource(R.mipmap.icon_player_off);
        notifyItemChanged(index, 1);
    }

    /**
     * item count
     */
    @Override
    public int getItemCount() {
        // Fixed at eight rows while there are 15 titles; the click handlers reject positions
        // outside 0 to 7 to match.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never gives a holder bound at one
        // position to another.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // Casts and delegates to the typed overload below, which the payload overload also calls
        // when payloads are empty.
        onBindViewHolder((RingtoneViewHolder) holder, index);
    }

    public void onBindViewHolder(@NonNull RingtoneViewHolder holder, int index) {
        Log.e("232313", "onBindViewHolder:刷新 " + prefix + index);

        // View binding
        holder.nameText = holder.itemView.findViewById(R.id.tv_name);
        holder.timeText = holder.itemView.findViewById(R.id.tv_time);
        holder.playerIcon = holder.itemView.findViewById(R.id.iv_player);
        holder.rootLayout = holder.itemView.findViewById(R.id.rtl_default);
        holder.downloadIcon = holder.itemView.findViewById(R.id.iv_download_ringtone);

        // Data binding
        String ringtoneName = RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length];
        holder.nameText.setText(ringtoneName);

        Log.e("232313", "onBindViewHolder: " + ringtoneName);

        // Play icon state
        String currentItemName = prefix + holder.nameText.getText().toString();
        if (RingtoneConfig.currentPlaying.equals(currentItemName)) {
            if (RingtonePlayer.isPaused) {
                holder.playerIcon.setImageResource(R.mipmap.icon_player_off);
            } else {
                holder.playerIcon.setImageResource(R.mipmap.icon_player_on);
            }
            holder.playerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playerIcon.setImageResource(R.mipmap.icon_player_off);
        }

        // Click listeners
        holder.rootLayout.setOnClickListener(v -> onItemClick(holder, holder, index, v));
        holder.downloadIcon.setOnClickListener(v -> onDownloadClick(holder, holder, index, v));

        // Storage for time label
        String savedTime = PreferenceUtil.getString(
                RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length], ""
        );
        // An empty stored string means no duration was saved for this title, so it is read once
        // from the raw resource and stored under the title key.
        if (savedTime.equals("")) {
            String key = RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length];
            String value = RingtonePlayer.getDuration(context, RingtoneConfig.ringtoneResIds[(offset + index) % RingtoneConfig.ringtoneResIds.length]);
            PreferenceUtil.put(key, value);
        }
        holder.timeText.setText(PreferenceUtil.getString(
                RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length], ""
        ));

        // Download icon state
        if (PermissionUtil.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            File localFile = new File(RingtonePlayer.saveDir + File.separator +
                    RingtoneConfig.ringtoneTitles[(offset + holder.getAdapterPosition()) % RingtoneConfig.ringtoneTitles.length] + ".mp3");
            if (localFile.exists()) {
                holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone_already);
            } else {
                holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone);
            }
        } else {
            holder.downloadIcon.setImageResource(R.mipmap.icon_download_ringtone);
        }
    }
}
