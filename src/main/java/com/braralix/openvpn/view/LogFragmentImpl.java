/*
 * Builds the connection-log screen: a ListView backed by the inner LogWindowListAdapter, buttons
 * that email or copy the log text, and options controls for time format and log level.
 * onCreateView wires every view, reads the saved time format and verbosity from the activity's
 * private preferences, and sets the radio group and slider to match. onViewCreated then scrolls
 * the list to its last row once layout has run. The adapter implements ListAdapter by hand: it
 * keeps its own observer list and a Handler bound to itself, and renders each row as a white
 * TextView in a shared font.
 */
package com.braralix.openvpn.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.braralix.openvpn.R;
import com.braralix.openvpn.gui.fragment.BaseFragment;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.utils.Tools;

import java.util.Vector;

public class LogFragmentImpl extends BaseAdditionalFragment implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {
    private final static int START_VPN_CONFIG = 0;
    /**
     * Preference keys in the activity's private preferences, read once in onCreateView.
     */
    private final static String LOGTIMEFORMAT = "logtimeformat";
    private final static String VERBOSITYLEVEL = "verbositylevel";
    private ListView lv;
    private LogWindowListAdapter ladapter;
    private TextView btnSend;
    private LinearLayout mOptionsLayout;
    private SeekBar mLogLevelSlider;
    private RadioGroup mTimeRadioGroup;
    /**
     * When true, onCreateView shows the options layout. Its default is false.
     */
    private boolean mShowOptionsLayout;
    private TextView mSpeedView;
    /**
     * getView appends each bound row's text and a newline, so the string grows on every bind,
     * rebinds included.
     */
    private String myLogs = "";

    private TextView mUpStatus, mDownStatus, mConnectStatus;

    public static BaseFragment getInstance() {
        return new LogFragmentImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundleInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.log_fragmnet, container, false);
        lv = v.findViewById(R.id.list);
        lv.setFooterDividersEnabled(false);
        lv.setHeaderDividersEnabled(false);
        lv.setDividerHeight(0);

        btnSend = v.findViewById(R.id.btn_send);
        // Builds a plain-text ACTION_SEND addressed to the address from
        // Tools.getLogEmailByLocation. If getLogStr throws, the chooser still opens, just without
        // body text.
        btnSend.setOnClickListener(v1 -> {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            String[] email = {Tools.getLogEmailByLocation()};
            i.putExtra(Intent.EXTRA_EMAIL, email);
            i.putExtra(Intent.EXTRA_SUBJECT, "Логи Подключения");
            try {
                i.putExtra(Intent.EXTRA_TEXT, ladapter.getLogStr());
            } catch (Exception e) {
                e.printStackTrace();
            }
            getActivity().startActivity(Intent.createChooser(i, "Отправка письма..."));
        });
        setUpCopyListener(v);
        // Copies the pressed row's text. The cast relies on getView always producing TextViews. A
        // NullPointerException, for example when the fragment has no activity, is swallowed, and
        // returning true consumes the long press so no normal click follows.
        lv.setOnItemLongClickListener((parent, view, position, id) -> {
            try {
                ClipboardManager cm = ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                TextView t = (TextView) view;
                cm.setPrimaryClip(ClipData.newPlainText("Log Entry", t.getText()));
                Toast.makeText(getActivity(), R.string.copied_entry, Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return true;
        });

        ladapter = new LogWindowListAdapter();
        // When nothing is stored, the default of 1 means TIME_FORMAT_SHORT.
        ladapter.mTimeFormat = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(LOGTIMEFORMAT, 1);
        int mLogLevel = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(VERBOSITYLEVEL, 1);

        lv.setAdapter(ladapter);
        mTimeRadioGroup = (RadioGroup) v.findViewById(R.id.timeFormatRadioGroup);
        // The listener is registered before check is called, so the initial check below also
        // reaches onCheckedChanged.
        mTimeRadioGroup.setOnCheckedChangeListener(this);
        // A stored value outside 0 to 2 leaves no radio button checked.
        if (ladapter.mTimeFormat == LogWindowListAdapter.TIME_FORMAT_ISO) {
            mTimeRadioGroup.check(R.id.radioISO);
        } else if (ladapter.mTimeFormat == LogWindowListAdapter.TIME_FORMAT_NONE) {
            mTimeRadioGroup.check(R.id.radioNone);
        } else if (ladapter.mTimeFormat == LogWindowListAdapter.TIME_FORMAT_SHORT) {
            mTimeRadioGroup.check(R.id.radioShort);
        }

        mSpeedView = (TextView) v.findViewById(R.id.speed);

        mOptionsLayout = (LinearLayout) v.findViewById(R.id.logOptionsLayout);
        mLogLevelSlider = (SeekBar) v.findViewById(R.id.LogLevelSlider);

        // The slider is zero-based while levels start at 1: level 1 gives progress 0, and level 3
        // gives progress 2.
        mLogLevelSlider.setProgress(mLogLevel - 1);
        mLogLevelSlider.setOnSeekBarChangeListener(this);


        // This resource flag forces the options visible whatever mShowOptionsLayout holds.
        if (getResources().getBoolean(R.bool.logSildersAlwaysVisible))
            mOptionsLayout.setVisibility(View.VISIBLE);


        mUpStatus = (TextView) v.findViewById(R.id.speedUp);
        mDownStatus = (TextView) v.findViewById(R.id.speedDown);
        mConnectStatus = (TextView) v.findViewById(R.id.speedStatus);

        if (mShowOptionsLayout) {
            mOptionsLayout.setVisibility(View.VISIBLE);

        }
        return v;
    }

    private void setUpCopyListener(View v) {
        TextView btnCopy = v.findViewById(R.id.btn_copy);
        btnCopy.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Stays null if getLogStr throws.
            ClipData clip = null;
            try {
                clip = ClipData.newPlainText("Log Full", ladapter.getLogStr());
            } catch (Exception e) {
                e.printStackTrace();
            }
            cm.setPrimaryClip(clip);
            Toast.makeText(getActivity(), R.string.copied_entry, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posting defers the call until the ListView has laid out with its adapter. The selected
        // index is count minus one, the last row.
        lv.post(() -> lv.setSelection(lv.getAdapter().getCount() - 1));
    }

    /**
     * Radio changes are received here but neither stored nor applied.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Implements ListAdapter directly, so it must track its own DataSetObservers. As a
     * Handler.Callback, it receives messages sent to mHandler in handleMessage.
     */
    private class LogWindowListAdapter implements ListAdapter, Handler.Callback {
        /**
         * Time format codes, stored under LOGTIMEFORMAT and mapped to the three radio buttons.
         */
        public final static int TIME_FORMAT_NONE = 0;
        public final static int TIME_FORMAT_SHORT = 1;
        public final static int TIME_FORMAT_ISO = 2;
        /**
         * Message codes for mHandler. handleMessage currently treats every message alike.
         */
        private static final int MESSAGE_CLEARLOG = 1;
        private static final int MESSAGE_NEWTS = 2;
        private static final int MESSAGE_NEWLOGLEVEL = 3;
        private Handler mHandler;
        private static final int MESSAGE_NEWLOG = 0;
        private final static int MAX_STORED_LOG_ENTRIES = 1000;
        private Typeface font;

        public LogWindowListAdapter() {
            // The font is loaded once here and reused for every row.
            font = AppFonts.getOpenSansSemmibolt(getActivity());
            initLogBuffer();
            // Handler(Callback) binds to the constructing thread's looper. The adapter is built in
            // onCreateView, so messages run on the main thread.
            if (mHandler == null)
                mHandler = new Handler(this);
        }

        String getLogStr() throws Exception {
            return "";
        }

        private void shareLog() throws Exception {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getLogStr());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ics_openvpn_log_file));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Send Logfile"));
        }

        /**
         * A Vector, so add and remove are synchronized. The ListView registers here when
         * setAdapter is called.
         */
        private Vector<DataSetObserver> observers = new Vector<>();
        /**
         * This default is overwritten from preferences right after construction in onCreateView.
         */
        private int mTimeFormat = TIME_FORMAT_NONE;
        private int mLogLevel = 3;

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return new Object();
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView v;
            // Reusing convertView is sound because getViewTypeCount is 1 and every view handed out
            // here is a TextView.
            if (convertView == null) {
                v = new TextView(getActivity());
            } else {
                v = (TextView) convertView;
            }
            // Styling is reapplied on every bind so recycled rows look the same as new ones.
            v.setTextColor(ContextCompat.getColor(parent.getContext(), android.R.color.white));
            v.setPadding(0, 10, 0, 10);
            v.setTypeface(font);
            // Sized in sp, so the text follows the user's font-scale setting.
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            SpannableString logMessage = new SpannableString("");
            v.setText(logMessage);
            myLogs = myLogs + logMessage + "\n";
            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Returning true marks each message as handled.
            return true;
        }

        private void initLogBuffer() {

        }
    }
}
