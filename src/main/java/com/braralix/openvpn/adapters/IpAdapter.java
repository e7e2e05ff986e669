/*
 * Shows IP addresses in a RecyclerView and lets the user pick one as the replacement server IP
 * kept in settings. The constructor reads the current replacement IP from the first settings
 * record. Binding colours each row by whether it is that IP, a private address or neither.
 * Clicking a row calls applyAIp, which updates the settings record and then runs the caller's
 * runnable. addPrivateIps appends stored private addresses that are not already listed.
 * setSelectedItem and setUnSelected flip item selection flags and ignore out-of-range positions.
 */
package com.braralix.openvpn.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.openvpn.db.queries.PrivateIpsQuery;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.IpItem;
import com.braralix.openvpn.entities.PrivateIpsEntity;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;

import java.util.List;

public class IpAdapter extends RecyclerView.Adapter<IpAdapter.ViewHolder> {

    //data
    private List<IpItem> ips;

    /**
     * Used for the row typeface and for the TV check on click.
     */
    private Context context;
    //db
    private SettingsDb settingsDb;

    /**
     * Stays empty when the settings table has no records; it is compared with each row's IP in
     * onBindViewHolder.
     */
    private String currentIp = "";

    /**
     * Row position that requests focus when bound; -1 matches no position.
     */
    public int focusedPosition = -1;

    /**
     * Run after applyAIp has written the chosen IP to settings.
     */
    private Runnable runnable;

    private Settings preferences;

    public IpAdapter(Context context, List<IpItem> ips, Runnable runnable) {
        this.context = context;
        this.ips = ips;
        this.settingsDb = new SettingsDbImpl();
        this.runnable = runnable;
        this.preferences = Settings.from(context);
        // Only the first settings record is consulted, both here and in applyAIp.
        List<SettingsEntity> settingsEntityList = settingsDb.getRecords();
        if (settingsEntityList.size() > 0)
            currentIp = settingsEntityList.get(0).getServerReplaceIp();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ip_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int pos = position;
        // Only the last row hides its divider; visibility is set both ways because holders are
        // recycled.
        if (position == ips.size() - 1) holder.tvDivider.setVisibility(View.GONE);
        else holder.tvDivider.setVisibility(View.VISIBLE);

        setBackgroundViewTv(holder.rlIpContent, pos);
        holder.tvIp.setText(ips.get(position).getIp());
        // The current-IP colour is checked first, so a private address that is also current gets
        // the current-IP colour.
        if (currentIp.equals(ips.get(position).getIp())) {
            holder.tvIp.setTextColor(Color.parseColor("#687C81"));
        } else if (ips.get(position).isPrivate()) {
            holder.tvIp.setTextColor(Color.parseColor("#476F02"));
        } else holder.tvIp.setTextColor(Color.parseColor("#000000"));
        holder.rlIpContent.setOnClickListener(v -> {
            if (AppUtilsImpl.isTv(context)) {
                // On TV devices the clicked position is saved under a preference key before the IP
                // is applied.
                preferences.setIntState("tv_selected_ip_position", pos);
            }
            applyAIp(pos);
        });
    }

    @Override
    public int getItemCount() {
        return ips.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIp;
        RelativeLayout rlIpContent;
        TextView tvDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            Typeface openSansSemmibolt = AppFonts.getOpenSansSemmibolt(context);
            tvIp = itemView.findViewById(R.id.tv_ip_address);
            rlIpContent = itemView.findViewById(R.id.rl_ip_content);
            tvIp.setTypeface(openSansSemmibolt);
            tvDivider = itemView.findViewById(R.id.tv_divider);

        }
    }

    public void addPrivateIps() {
        List<PrivateIpsEntity> privateIps = PrivateIpsQuery.getPrivateIps();
        for (PrivateIpsEntity privateIp : privateIps) {
            IpItem e = new IpItem(privateIp.getAddress());
            e.setPrivate(true);
            // Duplicates are matched by IP string, so an address already in the list keeps its
            // existing private flag.
            if (!ipIsExits(e)) ips.add(e);
        }
        notifyDataSetChanged();
    }

    private boolean ipIsExits(IpItem e) {
        for (IpItem ip : ips) {
            if (ip.getIp().equals(e.getIp())) return true;
        }
        return false;
    }

    /**
     * Out-of-range positions are caught and only logged, and the list stays unchanged.
     */
    public void setSelectedItem(int position) {
        try {
            ips.get(position).setSelected(true);
            Log.i("adapter", "position " + position + " true");
            notifyItemChanged(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void setUnSelected(int position) {
        try {
            ips.get(position).setSelected(false);
            Log.i("adapter", "position " + position + " false");
            notifyItemChanged(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void setBackgroundViewTv(View view, int pos) {
        // Only requests focus for the focused position; despite the log text, no colour is
        // changed.
        if (focusedPosition == pos) {
            view.requestFocus();
        }
        Log.i("adapter", "changeColor");
    }

    /**
     * Picking the server IP while no replacement is set, or picking the current replacement again,
     * sets the repeat flag to 1. Picking any other address stores it as the replacement and sets
     * the flag to 0. An empty settings table throws IndexOutOfBoundsException, which is
     * caught, and runnable is then skipped.
     */
    public void applyAIp(int position) {

        try {
            // A position outside ips also throws here and is caught the same way.
            String ip = ips.get(position).getIp();
            List<SettingsEntity> settingsEntityList = settingsDb.getRecords();
            if (settingsEntityList.get(0).getServerIp().equals(ip) && settingsEntityList.get(0).getServerReplaceIp().isEmpty()) {
                settingsDb.updateRepeatIp(1);
            } else if (!settingsEntityList.get(0).getServerReplaceIp().equals(ip)) {
                settingsDb.updateRepeatIp(0);
                settingsDb.updateReplaceIp(ip);
            } else {
                settingsDb.updateRepeatIp(1);
            }

            // Reached only when the settings updates above ran without an index exception.
            runnable.run();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
