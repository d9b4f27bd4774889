// Stand-in for the maker's library class com.mhm.arbstandard.ArbAES, which no registry serves. The question
// files' encryption is not rebuilt: this decodes nothing and ignores the key. It puts the raw resource's lines
// into the array and leaves every slot after them as it was; the caller empties them first.
package com.mhm.arbstandard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ArbAES
{
    public void decryptArray(Context context, int resourcesID, String key, String[] lines) throws IOException
    {
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resourcesID), StandardCharsets.UTF_8)))
        {
            String line;
            while (count < lines.length && (line = reader.readLine()) != null)
                lines[count++] = line;
        }
    }
}
