package com.lanvirex;

import com.allenex.DBAdapter;
import com.calveto.FengsuiPrefs;
import com.pd.Utils;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

import contentserver.ContentServer;

/**
 * Test support: drops the app's process-wide singletons and dialogs, which Robolectric keeps from one test's
 * application to the next, and starts the content server stand-in where fengsui.base_url points.
 */
final class TestApp {

	static void reset() throws Exception {
		setStatic(DBAdapter.class, "mDBConnection");
		setStatic(FengsuiPrefs.class, "instance");
		setStatic(Utils.class, "activityIndicator");
		setStatic(Utils.class, "infoIndicator");
		Utils.GCMToken = "";
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	static HttpServer startServer() throws Exception {
		return startServer(Paths.get("stubs/server/data"));
	}

	static HttpServer startServer(Path dataDir) throws Exception {
		return ContentServer.start(URI.create(System.getProperty("fengsui.base_url")).getPort(), dataDir);
	}
}
