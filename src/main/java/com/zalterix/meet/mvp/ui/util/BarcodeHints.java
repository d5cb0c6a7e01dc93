/*
 * Builds fixed ZXing decode-hint maps that each limit a reader to a set of barcode formats. The
 * static initializer gives all seven maps the same two extra hints, TRY_HARDER and a UTF-8
 * character set. The maps differ only in their POSSIBLE_FORMATS list, which ranges from all 17
 * formats down to a single one. They are filled once, when the class is first loaded, and exposed
 * as public static fields for callers to pass to a reader.
 */
package com.zalterix.meet.mvp.ui.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * @description 条形码识别参数
 */
public class BarcodeHints {

    /**
     * Declared above the static block, so each EnumMap already exists when the block fills it;
     * EnumMap keeps its keys in enum order and rejects null keys.
     */
    public static final Map<DecodeHintType, Object> allFormatsHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> oneDFormatsHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> twoDFormatsHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> qrCodeHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> code128Hints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> ean13Hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Holds QR_CODE together with UPC_A, EAN_13 and CODE_128.
     */
    public static final Map<DecodeHintType, Object> mixedFormatsHints = new EnumMap<>(DecodeHintType.class);

    static {
        // Every format ZXing offers here is listed; UPC_EAN_EXTENSION decodes only alongside a UPC
        // or EAN symbol, as its own comment notes.
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);                //二维条码   Aztec 2D barcode format
        allFormats.add(BarcodeFormat.CODABAR);              //一维条码   CODABAR 1D format
        allFormats.add(BarcodeFormat.CODE_39);              //一维条码   Code 39 1D format.
        allFormats.add(BarcodeFormat.CODE_93);              //一维条码   Code 93 1D format.
        allFormats.add(BarcodeFormat.CODE_128);             //一维条码   Code 128 1D format.
        allFormats.add(BarcodeFormat.DATA_MATRIX);          //二维条码   DataMatrix 2D barcode format.
        allFormats.add(BarcodeFormat.EAN_8);                //一维条码   EAN-8 1D format.
        allFormats.add(BarcodeFormat.EAN_13);               //一维条码   EAN-13 1D format.
        allFormats.add(BarcodeFormat.ITF);                  //一维条码   ITF (Interleaved Two of Five) 1D format.
        allFormats.add(BarcodeFormat.MAXICODE);             //二维条码   MaxiCode 2D barcode format.
        allFormats.add(BarcodeFormat.PDF_417);              //二维条码   PDF417 format.
        allFormats.add(BarcodeFormat.QR_CODE);              //二维条码   QR Code 2D barcode format.
        allFormats.add(BarcodeFormat.RSS_14);               //一维条码   RSS 14
        allFormats.add(BarcodeFormat.RSS_EXPANDED);         //一维条码   RSS EXPANDED
        allFormats.add(BarcodeFormat.UPC_A);                //一维条码   UPC-A 1D format.
        allFormats.add(BarcodeFormat.UPC_E);                //一维条码   UPC-E 1D format.
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);    //一维条码   UPC/EAN extension format. Not a stand-alone format.
        // The list is stored as the value itself, and with the next two hints it forms the whole
        // configuration of this map.
        allFormatsHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        // TRY_HARDER makes ZXing spend more time searching the image for a symbol instead of
        // favouring speed.
        allFormatsHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Byte-mode text is read as UTF-8 rather than in an encoding the decoder guesses.
        allFormatsHints.put(DecodeHintType.CHARACTER_SET, "utf-8");


        // Thirteen formats: every entry of the full list except AZTEC, DATA_MATRIX, MAXICODE and
        // QR_CODE.
        List<BarcodeFormat> oneDFormats = new ArrayList<>();
        oneDFormats.add(BarcodeFormat.CODABAR);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.EAN_8);
        oneDFormats.add(BarcodeFormat.EAN_13);
        oneDFormats.add(BarcodeFormat.ITF);
        oneDFormats.add(BarcodeFormat.PDF_417);
        oneDFormats.add(BarcodeFormat.RSS_14);
        oneDFormats.add(BarcodeFormat.RSS_EXPANDED);
        oneDFormats.add(BarcodeFormat.UPC_A);
        oneDFormats.add(BarcodeFormat.UPC_E);
        oneDFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        oneDFormatsHints.put(DecodeHintType.POSSIBLE_FORMATS, oneDFormats);
        oneDFormatsHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDFormatsHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // The four formats left out of the one-dimensional list.
        List<BarcodeFormat> twoDFormats = new ArrayList<>();
        twoDFormats.add(BarcodeFormat.AZTEC);
        twoDFormats.add(BarcodeFormat.DATA_MATRIX);
        twoDFormats.add(BarcodeFormat.MAXICODE);
        twoDFormats.add(BarcodeFormat.QR_CODE);
        twoDFormatsHints.put(DecodeHintType.POSSIBLE_FORMATS, twoDFormats);
        twoDFormatsHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        twoDFormatsHints.put(DecodeHintType.CHARACTER_SET, "utf-8");


        // singletonList gives an immutable one-element list, so a reader using this map looks only
        // for QR codes.
        qrCodeHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrCodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrCodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // Same pattern as qrCodeHints, limited to CODE_128.
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // Same pattern again, limited to EAN_13.
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // Four formats, so a reader using this map tries all of them on each image.
        List<BarcodeFormat> mixedFormats = new ArrayList<>();
        mixedFormats.add(BarcodeFormat.QR_CODE);
        mixedFormats.add(BarcodeFormat.UPC_A);
        mixedFormats.add(BarcodeFormat.EAN_13);
        mixedFormats.add(BarcodeFormat.CODE_128);
        mixedFormatsHints.put(DecodeHintType.POSSIBLE_FORMATS, mixedFormats);
        mixedFormatsHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mixedFormatsHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }



}
