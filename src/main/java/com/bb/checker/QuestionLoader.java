/*
 * Loads a question list from a bundled asset. The asset's bytes are read as UTF-8 text, passed
 * through a_2.a with the argument 89, and the returned text is parsed by Gson into a QuestionList.
 * getInstance creates a shared loader lazily.
 */
package com.bb.checker;

import android.content.Context;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.model.QuestionList;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class QuestionLoader {
	private static QuestionLoader instance;

	public static QuestionLoader getInstance() {
		if (instance == null) {
			synchronized (QuestionLoader.class) {
				instance = new QuestionLoader();
			}
		}
		return instance;
	}
	
	public QuestionList loadQuestions(Context context, String fileName) {
		String json = readAsset(context, fileName);
		Gson gson = new Gson();
		String qsJson = a_2.a(json, 89);
		return gson.fromJson(qsJson, QuestionList.class);
	}
	
	/**
	 * Sizes the buffer from available() and fills it with readFully; any IOException is printed
	 * and the method returns null.
	 */
	private static String readAsset(Context context, String filename) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(filename);
			int size = is.available();
			byte[] buffer = new byte[size];
			new DataInputStream(is).readFully(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}
}
