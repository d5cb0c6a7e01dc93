/*
 * Formatting helpers for file lists and phone numbers, plus one Looper helper. formatSize and the
 * two icon lookups read a document's size or name. The icon lookups share one extension table and
 * differ only in what an empty name yields. formatPhoneNumber picks a grouping by length and
 * passes the regular groupings to insertSpaces.
 */
package com.zalterix.meet.mvp.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meetlib.util.LogUtils;

/**
 * @description 文件大小、图标与号码格式化工具
 */
public class FileUtils {

    /**
     * getSize() is treated as kilobytes: below 1000 it prints as is, e.g. 999 gives 999KB; from
     * 1000 it is divided by 1000 with two decimals, e.g. 1536 gives 1.54MB. A null document or a
     * size of zero or less gives 0KB.
     */
    public static String formatSize(MeetDocumentBean document){
        String fSize = "0KB";
        if(document != null && document.getSize() > 0){
            int size = document.getSize();
            if(size < 1000){
                fSize = size + "KB";
            }else{
                // String.format uses the default locale, so the decimal mark can be a comma on
                // some devices.
                String s = String.format("%.2f", size * 1f / 1000);
                fSize = s  +"MB";

            }

        }
        return  fSize;
    }


    /**
     * A null document or empty name returns 0, which is not a drawable id.
     */
    public static int getDocumentIcon(MeetDocumentBean document){
        if(document != null && !TextUtils.isEmpty(document.getName())){
            // Lower-casing first lets names like REPORT.PDF match.
            String name = document.getName().toLowerCase();

            if(name.endsWith(".pdf")){
                return R.drawable.file_list_pdf;
            }else if(name.endsWith(".xls") || name.endsWith(".xlsx")){
                return R.drawable.file_list_excel;
            }else if(name.endsWith(".rar") || name.endsWith(".zip")){
                return R.drawable.file_list_zip;
            }else if(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")){
                return R.drawable.file_list_pic;
            }else if(name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".txt")){
                return R.drawable.file_list_word;
            }else if(name.endsWith(".ppt") || name.endsWith(".pptx")){
                return R.drawable.file_list_ppt;
            }else{
                // Any other extension, or none at all, gets the generic icon.
                return R.drawable.file_unknown_fill;
            }
        }

        return 0;
    }

    /**
     * 根据文件后缀返回不同图标
     * @return drawable资源id
     */
    public static int getFileIconBySuffix(String fileName){
        // Unlike getDocumentIcon, a null or empty name yields the generic icon rather than 0.
        if(TextUtils.isEmpty(fileName)){
            return R.drawable.file_unknown_fill;
        }
        int iconId = R.drawable.file_unknown_fill;
        String name = fileName.toLowerCase();

        if(name.endsWith(".pdf")){
            iconId = R.drawable.file_list_pdf;
        }else if(name.endsWith(".xls") || name.endsWith(".xlsx")){
            iconId = R.drawable.file_list_excel;
        }else if(name.endsWith(".rar") || name.endsWith(".zip")){
            iconId = R.drawable.file_list_zip;
        }else if(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")){
            iconId = R.drawable.file_list_pic;
        }else if(name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".txt")){
            iconId = R.drawable.file_list_word;
        }else if(name.endsWith(".ppt") || name.endsWith(".pptx")){
            iconId = R.drawable.file_list_ppt;
        }
        return iconId;
    }


    /**
     * On the given looper's thread, registers an idle handler that, the first time the queue goes
     * idle, sends an empty message due one second later and logs the time.
     */
    public static void postIdleTicker(Looper looper){
        final Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looper.myQueue() returns the current thread's queue, so it is called inside the
                // posted runnable to reach the given looper's queue rather than the caller's.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {

                        // The message has no what or callback, and a plain Handler ignores it; it
                        // only wakes the queue after one second.
                        handler.sendMessageDelayed(handler.obtainMessage(), 1000);
                        
                        LogUtils.debugInfo("ccpost"+System.currentTimeMillis());
                        // Returning false removes the idle handler after this call, so it runs
                        // once.
                        return false;
                    }
                });
            }
        });
    }

    //格式化手机号码
    public static String formatPhoneNumber(String phoneNumber){
        String phoneNumberNew ="";
        try{
            if(!TextUtils.isEmpty(phoneNumber)){
                // Up to 9 digits go in threes, e.g. 123456789 gives 123 456 789; exactly 10 split
                // 3-3-4, e.g. 0123456789 gives 012 345 6789; 11 split 3-4-4, e.g. 13812345678
                // gives 138 1234 5678; longer numbers go in fours. Null or empty input returns an
                // empty string.
                if(phoneNumber.length()<=9){
                    phoneNumberNew = insertSpaces(phoneNumber,3);
                }else if(phoneNumber.length()<=10){
                    phoneNumberNew = phoneNumber.substring(0,3)+" "+phoneNumber.substring(3,6)+" "+phoneNumber.substring(6);
                }else if(phoneNumber.length()==11){
                    phoneNumberNew = phoneNumber.substring(0,3)+" "+phoneNumber.substring(3,7)+" "+phoneNumber.substring(7);
                }else{
                    phoneNumberNew = insertSpaces(phoneNumber,4);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return phoneNumberNew;
    }

    private static String insertSpaces(String input, int blockSize) {
        StringBuilder result = new StringBuilder();
        char[] charArray = input.toCharArray();

        for (int i = 0; i < charArray.length; i++) {

            // A space goes before every index that is a multiple of blockSize except 0, e.g. 12345
            // with size 3 gives 123 45.
            if (i % blockSize == 0 && i != 0) {
                result.append(" ");
            }
            result.append(charArray[i]);
        }

        return result.toString();
    }
}
