/*
 * Masks the values of chosen JSON keys by overwriting their bytes in place with MASK_BYTE. A
 * parser walks the field's bytes: key callbacks record the offsets of matched keys in
 * maskedIndices, and key-value callbacks turn matches into byte ranges. If parsing fails part way,
 * a matched key whose value was never reported is masked from its colon to the end of the buffer.
 * All ranges are filled after parsing, and the same JsonField instance is returned.
 */
package com.soltefen.mobile.capture;

import android.util.Pair;

import com.soltefen.mobile.json.DefaultJsonParser;
import com.soltefen.mobile.json.JsonParseException;
import com.soltefen.mobile.json.JsonParser;
import com.soltefen.mobile.json.JsonParserListener;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.payload.JsonField;
import com.soltefen.mobile.util.ByteUtils;
import com.soltefen.mobile.util.EventUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class FieldMasker {

    /**
     * Offsets of matched keys whose values have not been reported yet. The list is cleared at the
     * start of each maskFields call and read only by its parse-failure branch.
     */
    public final ArrayList<Integer> maskedIndices = new ArrayList<>();
    public static final byte MASK_BYTE = 0x30;
    public static final Logger logger = LogFactory.getLogger(FieldMasker.class);


    public JsonField maskFields(final JsonField jsonField, final Collection<byte[]> fieldsToMaskAsBytes) {
        try {
            maskedIndices.clear();
            // With nothing to match or no bytes to write, the input is returned untouched, null
            // included.
            if(EventUtils.isEmpty(fieldsToMaskAsBytes) || jsonField == null || jsonField.getBytes() == null){ return jsonField;}
            final ArrayList<Pair<Integer, Integer>> maskedFields = new ArrayList<>();
            JsonParser jsonVisitor = new DefaultJsonParser();
            try {
                jsonVisitor.parse(jsonField.getBytes(), 0, new JsonParserListener() {

                    @Override
                    public void onElement(JsonParser.ElementType jsonType, byte[] jsonBytes, int elementStartIndex, int elementLength, int parentStartIndex) {
                        return;
                    }

                    @Override
                    public void onKeyValue(JsonParser.ElementType jsonType, byte[] jsonBytes, int elementStartIndex, int elementLength, int parentStartIndex, int parentLength) {

                        if (hasMatch(elementStartIndex, jsonField, elementLength, fieldsToMaskAsBytes)) {
                            // Records the whole parent range. For example, parentStartIndex 10 and
                            // parentLength 25 fill bytes 10 to 34, because Arrays.fill excludes
                            // the end index.
                            maskedFields.add(new Pair<>(parentStartIndex, parentStartIndex + parentLength));
                            // Integer.valueOf makes this call remove(Object), so the offset is
                            // dropped by value; a plain int would remove by list position instead.
                            // Once dropped, the key no longer counts as unfinished in the failure
                            // branch.
                            maskedIndices.remove(Integer.valueOf(elementStartIndex));
                        }
                    }

                    @Override
                    public void onKey(byte[] jsonBytes, int startIndex, int size) {
                        // A key matches when any pattern occurs anywhere within its bytes, so the
                        // pattern "card" also hits the key "cardNumber".
                        if(hasMatch(startIndex, jsonField, size, fieldsToMaskAsBytes)) {
                            maskedIndices.add(startIndex);
                        }
                    }
                });
            } catch (JsonParseException jsonException){
                // the value of a matched key was not parsed: mask from its colon to the end
                if(!maskedIndices.isEmpty()) {
                    // Only the first unfinished matched key is handled.
                    int maskedIndex = maskedIndices.get(0);
                    if(maskedIndex != -1) {
                        byte[] colon = ":".getBytes();
                        int colonIndex = ByteUtils.indexOf(jsonField.getBytes(), colon, maskedIndex, jsonField.getBytes().length);
                        // Requires at least one byte after the colon. For example, a key at offset
                        // 40, a colon at 47 and a buffer length of 60 mask bytes 48 to 59.
                        if (colonIndex != -1 && jsonField.getBytes().length > colonIndex + 1) {
                            maskedFields.add(new Pair<>(colonIndex + 1, jsonField.getBytes().length));
                        }
                    }
                }
            }
            if(!maskedFields.isEmpty()){
                for (Pair<Integer, Integer> maskedField:maskedFields){
                    final int begin = maskedField.first;
                    final int end = maskedField.second;
                    // Writes straight into the array returned by getBytes, so the caller's field
                    // is changed in place.
                    Arrays.fill(jsonField.getBytes(), begin, end, MASK_BYTE);
                }
            }

        }catch (Exception e){
            // Any failure, including one during filling, is logged and the field is still
            // returned; ranges filled before the failure stay masked.
            logger.log('e',"Error while trying to mask field ", e);
        }
        return jsonField;
    }

    /**
     * Runs a substring search within the byte range that starts at startIndex and spans
     * elementLength bytes. It returns true on the first pattern found and false for an empty
     * collection.
     */
    public final boolean hasMatch(int startIndex, JsonField jsonField, int elementLength, Collection<byte[]> fieldsToMaskAsBytes) {
        for (byte[] field : fieldsToMaskAsBytes) {
            if (ByteUtils.indexOf(jsonField.getBytes(), field, startIndex, startIndex + elementLength) != -1){ return true;}
        }
        return false;
    }
}
