/*
 * Copies every entry of the zip file at zipPath into files under dirPath. Folders are created as
 * they are needed. A file that cannot be opened as a zip makes the ZipFile constructor throw
 * before anything is written.
 */
package com.database;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a zip archive into a folder.
 */
public class ArchiveExtractor {

	private final String zipPath;
	private final String dirPath;

	public ArchiveExtractor(String zipPath, String dirPath) {
		this.zipPath = zipPath;
		this.dirPath = dirPath;
	}

	public void extract() throws IOException {
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// The entry name, including any folders in it, is resolved relative to dirPath.
				File file = new File(dirPath, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// A file entry can come before, or without, an entry for its folder, so the parent
				// folders are made here.
				file.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(file);
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
				in.close();
			}
		} finally {
			// Closing in finally releases the archive even when copying an entry throws.
			zip.close();
		}
	}
}
