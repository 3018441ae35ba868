/*
 * Keeps the reader's text size as a percentage in a small CSS file, either one global file or one
 * under the current issue's folder, chosen by a setting. initFontSizeFile must run first, since it
 * stores the issue id the path is built from and creates the file at 100% if it is absent. Reads
 * and writes go to the file each time, and currentFontSize caches the last value set or read.
 */
package com.valtalia.enews.activities.narticleview;

import app.storage.FileStorage;

import android.util.Log;

import com.bumptech.glide.AppHelpers;
import com.valtalia.enews.settings.CCISettingsManager;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum NewArticleFontSizeHandler
{
	INSTANCE;
	public static final String TAG = NewArticleFontSizeHandler.class.getName();
	private int currentFontSize;
	private String mIssueId;

	/**
	 * Maps index 0 to 4 onto 70, 85, 100, 115 or 130 percent; any other index falls back to 100,
	 * so index 7 writes 100%.
	 */
	public final synchronized void setFontSizeIndex(final int fontIndex) {
		Log.i(TAG, "changing font size to font index:" + fontIndex);
		int fontSize = 100;
		switch(fontIndex){
			case 0:	 fontSize = 70;break;
			case 1:	 fontSize = 85;break;
			case 2:	 fontSize = 100;break;
			case 3:	 fontSize = 115;break;
			case 4:	 fontSize = 130;break;
		}
		writeFontSize(fontSize);
		currentFontSize = fontSize;
	}
	public final int getCurrentFontSize( ) { return currentFontSize; }
    /**
     * Reads the file, caches the percent and maps it back to an index; a percent off the five
     * steps, such as 120, gives index 2.
     */
    public final int getFontSizeIndex() {
        int fontPercent = readFontSizePercent();
		currentFontSize = fontPercent;
        switch(fontPercent){
            case 70:	return 0;
            case 85:	return 1;
            case 100:	return 2;
            case 115:	return 3;
            case 130:	return 4;
        }
        return 2;
    }

	public final String getFontSizeCssPath() {
		return CCISettingsManager.INSTANCE.getSettings().useGlobalFontSize ? "fontsizes.css" : mIssueId + "/OPS/fontsizes.css";
	}

	public final void initFontSizeFile(String issueId) {
		synchronized (this) {
			mIssueId = issueId;
			File fontSizeFile = FileStorage.getInstance().getFile(getFontSizeCssPath());
			if (!fontSizeFile.exists()) {
				synchronized (this) {
					byte[] data = "html {\n    -webkit-text-size-adjust:100%;\n}".getBytes();
					AppHelpers.writeBytesToFile(data.length, fontSizeFile.getPath(), data);
				}
			}
		}
	}
	public final int readFontSizePercent()
	{
		String css = AppHelpers.readFileAsString(FileStorage.getInstance().getFile(getFontSizeCssPath()));
		// Newlines are stripped so that '.', which does not match line breaks, can span the whole
		// file; a missing or non-numeric value leaves the default of 100.
		Matcher m = Pattern.compile(".*adjust:([\\d]+)%;.*").matcher(css.replace("\n", ""));
		int fontSize = 100;
		try
		{
			if (m.matches())
			{
				fontSize = Integer.parseInt(m.group(1));
			}
			else
			{
				Log.e(TAG, "Could not parse current font size from '" + css + "'");
			}
		}
		catch (NumberFormatException ex)
		{
			Log.e(TAG, "Could not parse current font size from '" + css + "'");
		}
		return fontSize;
	}
	public final void writeFontSize(int fontSize)
	{
		synchronized (this) {
			// Clamped to 30 to 200, so 250 is written as 200 and 10 as 30.
			fontSize = Math.max(30, Math.min(200, fontSize));
			Log.i(TAG,"Updating font size: '" + fontSize + "'");
			String css = "html {\n    -webkit-text-size-adjust:" + fontSize + "%;\n}";
			synchronized (this) {
				File fontSizeFile = FileStorage.getInstance().getFile(getFontSizeCssPath());
				byte[] data = css.getBytes();
				AppHelpers.writeBytesToFile(data.length, fontSizeFile.getPath(), data);
			}
		}
	}
}
