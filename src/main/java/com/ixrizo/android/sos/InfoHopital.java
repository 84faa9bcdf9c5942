package com.ixrizo.android.sos;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * One hospital as the feed and table_livres hold it, and the fetch of the hospitals feed.
 */
public class InfoHopital {

	/** Address of the hospitals feed; by default the feed stand-in served on this machine. */
	static String url_feed = "http://127.0.0.1:8000/hopitaux.xml";

	/** 0 when the last getoption brought hospitals back, 1 when it brought none. */
	static int test_connexion;

	private int id;
	private String nom;
	private String adress;
	private String telone;
	private String teltow;
	private double altutude;
	private double longetude;
	private String region;

	/**
	 * Reads the feed at url_feed with ParserHopitals; an unreachable or unreadable feed gives an
	 * empty list.
	 */
	public static ArrayList<InfoHopital> getoption() {
		ArrayList<InfoHopital> hopitals = new ArrayList<InfoHopital>();
		try {
			SAXParserFactory fabrique = SAXParserFactory.newInstance();
			fabrique.setNamespaceAware(true);
			SAXParser parseur = fabrique.newSAXParser();
			InputStream input = new URL(url_feed).openStream();
			try {
				parseur.parse(input, new ParserHopitals());
			} finally {
				input.close();
			}
			hopitals = ParserHopitals.getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		test_connexion = hopitals.size() > 0 ? 0 : 1;
		return hopitals;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getnom() {
		return nom;
	}

	public void setnom(String nom) {
		this.nom = nom;
	}

	public String getadress() {
		return adress;
	}

	public void setadress(String adress) {
		this.adress = adress;
	}

	public String gettelone() {
		return telone;
	}

	public void settelone(String telone) {
		this.telone = telone;
	}

	public String getteltow() {
		return teltow;
	}

	public void setteltow(String teltow) {
		this.teltow = teltow;
	}

	public double getaltutude() {
		return altutude;
	}

	public void setaltutude(double altutude) {
		this.altutude = altutude;
	}

	public double getlongetude() {
		return longetude;
	}

	public void setlongetude(double longetude) {
		this.longetude = longetude;
	}

	public String getregion() {
		return region;
	}

	public void setregion(String region) {
		this.region = region;
	}
}
