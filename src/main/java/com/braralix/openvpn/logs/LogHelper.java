/*
 * Loads a text log file from a fixed folder on external storage into memory, and can empty that
 * file. open() checks the folder and then the file, reads every line, and records both the outcome
 * code and the text. getStatus and getMsgLog return what the last open() left, so call open()
 * before reading them.
 */
package com.braralix.openvpn.logs;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class LogHelper {
    /**
     * Failure codes returned by open(); success is 0, which has no constant.
     */
    public static final int STATUS_FILE_NOT_CREATED = 1;
    public static final int STATUS_DIRECTORY_NOT_CREATED = 2;
    public static final int STATUS_FILE_IS_EMPTY = 3;
    public static final int STATUS_UNKNOWN_ERROR = 10;

    private final String filePath = "/storage/emulated/0/speedsZoomLogs";
    private final String folderName = "speedsZoomLogs";
    private final String fileName = "log_KMI.txt";
    private Context context;
    private String msgLog;
    private int status;

    public LogHelper(Context context) {
        this.context = context;
        msgLog = "";
    }

    private boolean isFolderExist() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        return file.exists() && file.isDirectory();
    }

    private boolean isFileExist() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName);
        return file.exists() && !file.isDirectory();
    }

    /**
     * Failures return a STATUS_ code; success returns 0. Either is also kept as the status.
     */
    public int open() {
        // The folder is checked first, so a missing folder reports 2 even though the file is then
        // missing too.
        if (!isFolderExist()) {
            status = STATUS_DIRECTORY_NOT_CREATED;
            return STATUS_DIRECTORY_NOT_CREATED; //папка отсутствует
        }
        if (!isFileExist()) {
            status = STATUS_FILE_NOT_CREATED;
            return STATUS_FILE_NOT_CREATED; //файл не создан
        }
        //папка и файл существуют

        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard + "/" + folderName, fileName);

        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Every line, including the last, gets '\n' appended, so "a" and "b" on two lines
                // give "a\nb\n"; an empty file gives "" with status 0.
                text.append(line);
                text.append('\n');
            }
            br.close();
            msgLog = text.toString();
            status = 0;
        } catch (IOException e) {
            // The toast needs a Context that can show UI; msgLog keeps whatever an earlier
            // successful open() stored.
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            status = STATUS_UNKNOWN_ERROR;
            return STATUS_UNKNOWN_ERROR; //неизвестная ошибка
        }
        return status;
    }

    /**
     * PrintWriter opens the file for writing and truncates it, so writing "" leaves it empty;
     * returns false if the file is absent or cannot be opened.
     */
    public boolean clear() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName, fileName);
        if (file.exists()) {
            try {
                PrintWriter myPrintWriter = new PrintWriter(file);
                myPrintWriter.write("");
                myPrintWriter.close();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public int getStatus() {
        return status;
    }

    public String getMsgLog() {
        return msgLog;
    }


}
