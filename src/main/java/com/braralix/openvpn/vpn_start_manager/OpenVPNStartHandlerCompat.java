/*
 * connect hands the profile text to an AsyncTask whose background step only wraps it in a byte
 * stream. Any exception there, such as one from a null profile, gives status -2 and stops the
 * attempt. Status 0 leads, on the main thread, to userActionSaveProfile and then launchVPN.
 * launchVPN reads two default preferences to decide on the root tun commands. When
 * VpnService.prepare returns a consent intent, launchVPN passes it to the callback with request
 * code 70. The file helpers locate and read files relative to the segments in mPathSegments, which
 * findFileRaw needs to be set.
 */
package com.braralix.openvpn.vpn_start_manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.braralix.openvpn.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * Reads the profile on a background thread. On the main thread it then saves the profile, prepares
 * the VPN service, optionally starts root commands for tun setup on a thread of their own, and hands
 * the consent intent, if any, to the activity callback.
 */
class OpenVPNStartHandlerCompat implements OpenVPNStartHandler {

    /**
     * Request code for the consent activity; VpnStartManagerImpl.onActivityResultReceived has a
     * case for 70.
     */
    private static final int START_VPN_PROFILE = 70;
    private static final int RESULT_INSTALL_PKCS12 = 7;
    private Context mContext;
    /**
     * Set by execeuteSUcmd on the root-command thread when any su command exits 0, so a successful
     * insmod also makes the same run skip the chown.
     */
    private boolean cmdFixed=false;
    private String profile;
    private String mEmbeddedPwFile;
    private String mAliasName;
    /**
     * Segments of the profile's location; findFileRaw builds candidate directories from their
     * prefixes and cannot run while this is null.
     */
    private transient List<String> mPathSegments;

    private VpnStartManager.ActivityCallback mActivityCallback;


    OpenVPNStartHandlerCompat(Context context, VpnStartManager.ActivityCallback activityCallback, String profile) {
        this.mAliasName = null;
        this.mContext = context;
        this.mActivityCallback = activityCallback;
        this.profile = profile;
    }

    @Override
    public void connect() {
        startImportTask("vpn_profile", profile);
    }

    @Override
    public void onActivityResultReceived() {

    }


    private void startImportTask(String fileData, String profileData) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                int status = 0;
                try {
                    // getBytes throws NullPointerException on a null profile, which turns into
                    // status -2.
                    new ByteArrayInputStream(profileData.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                    status = -2;
                }
                return status;
            }

            @Override
            protected void onPostExecute(Integer status) {
                // Only status 0 goes on to save and launch; status -2 ends the attempt with just
                // the printed stack trace.
                if (status == 0) {
                    userActionSaveProfile();
                    launchVPN();
                }
            }

        }.execute();
    }


    private void launchVPN() {
        try {

            // prepare returns null if consent is already held, and otherwise the system consent
            // intent.
            Intent intent = VpnService.prepare(mContext);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Both flags default to false, so when neither preference is set the thread runs no
            // command.
            boolean useCm9Fix = prefs.getBoolean("useCM9Fix", false);
            boolean loadTunModule = prefs.getBoolean("loadTunModule", false);

            // su blocks until the command ends, so both commands run in order on their own thread.
            new Thread(() -> {
                if (loadTunModule)
                    execeuteSUcmd("insmod /system/lib/modules/tun.ko");

                // Skipped once an earlier su command in this handler has exited 0, because
                // cmdFixed then stays true.
                if (useCm9Fix && !cmdFixed)
                    execeuteSUcmd("chown system /dev/tun");
            }).start();

            if (intent != null) {
                // The outcome comes back through the callback under request code START_VPN_PROFILE.
                mActivityCallback.onStartActivityForResult(intent, START_VPN_PROFILE);
            }

        } catch (NullPointerException npe){
            // A null activity callback, for example, lands here when consent is needed, so the
            // attempt ends once the trace is printed.
            npe.printStackTrace();
        }
    }

    private void execeuteSUcmd(String command){
        try
        {

            // Runs the command through su -c, so it needs root. waitFor blocks the calling thread,
            // which is the thread launchVPN starts for the root commands.
            ProcessBuilder pb = new ProcessBuilder("su", "-c", command);
            Process p = pb.start();
            int ret = p.waitFor();

            // An exit code of 0 from su counts as success; other codes, IOException and
            // interruption all leave cmdFixed unchanged.
            if (ret == 0)
                cmdFixed = true;
        }
        catch (IOException | InterruptedException ex) {
        }
    }

    /**
     * Builds candidate directories and then looks for a readable file in them. The candidates are
     * every prefix of mPathSegments as an absolute path, and external storage and the root
     * directory. A prefix that holds ':' followed later by '/' also adds the part between them
     * under external storage. For segments document and primary:vpn/x.ovpn, the prefix
     * /document/primary:vpn/x.ovpn gives uripath vpn/x.ovpn, which adds the vpn folder of external
     * storage. HashSet drops duplicate directories but keeps no fixed order, so which of several
     * matches wins is not defined.
     */
    private File findFileRaw(String fileName) {
        // A null or empty name returns null at once, and findFile then logs nothing.
        if(fileName == null || fileName.equals(""))
            return null;

        File sdcard = Environment.getExternalStorageDirectory();
        File root = new File("/");


        // Try diffent path relative or absolut
        HashSet<File> trydirs = new HashSet<>();


        // Add all

        for(int i = mPathSegments.size()-1; i>=0;i--) {
            String path = "";
            for(int segmenti = 0; segmenti<= i;segmenti++) {
                path = path + "/" + mPathSegments.get(segmenti);

            }


            if(path.indexOf(':')!= -1 && path.lastIndexOf('/')>path.indexOf(':'))
            {
                String uripath = path.substring(path.indexOf(':')+1,path.length());
                String lastpath = uripath.substring(0,uripath.lastIndexOf('/'));
                trydirs.add(new File(sdcard,lastpath));
            }
            trydirs.add(new File(path));

        }

        trydirs.add(sdcard);
        trydirs.add(root);


        // Suffixes grow from the last part. For certs/ca.crt, each directory is tried with ca.crt
        // and then with certs/ca.crt, and the first readable file is returned.
        String[] fileparts = fileName.split("/");
        for(File rootdir : trydirs) {
            String suffix = "";
            for(int begin= fileparts.length-1; begin>=0; begin--) {

                if(begin==fileparts.length-1)
                    suffix = fileparts[begin];
                else
                    suffix = fileparts[begin] + "/" + suffix;

                File possibleFile2 = new File(rootdir,suffix);
                if(possibleFile2.canRead()) {
                    return possibleFile2;
                }
            }
        }
        return null;
    }

    private byte[] readBytesFromFile(File file) throws IOException {
        InputStream input = new FileInputStream(file);
        int len = (int) file.length();
        byte[] data = new byte[len];
        int bytesread = 0;
        // read may return fewer bytes than asked, so the loop continues until the buffer is full;
        // if the stream ends early, the unread tail stays zero.
        while(bytesread < len){
            int readbytes = input.read(data, bytesread, len-bytesread);
            if( readbytes < 0)
                break;
            bytesread += readbytes;
        }

        input.close();
        return data;
    }

    /**
     * Returns null when the file cannot be read.
     */
    private String readFileContent(File possibleFile, boolean base64encode) {

        byte[] filedata = null;

        try {
            filedata = readBytesFromFile(possibleFile);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if(base64encode) {
            Base64.encodeToString(filedata, Base64.DEFAULT);
        } else {
            new String(filedata);
        }
        return "";

    }

    private File findFile(String fileName) {
        File foundfile = findFileRaw(fileName);

        // Logs only for a non-empty name that was not found; the lookup result is returned either
        // way.
        if(foundfile==null && fileName != null && !fileName.equals("")) {
            Timber.i("%s %s", mContext.getString(R.string.import_could_not_open), fileName);
        }

        return foundfile;
    }

    private boolean userActionSaveProfile() {
        // The result is always true, and onPostExecute ignores it and calls launchVPN regardless.
        saveProfile();
        return true;
    }


    private Intent installPKCS12() {
        return null;

    }


    private void saveProfile() {
    }
}
