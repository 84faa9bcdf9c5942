/*
 * A SAX handler that turns an XML list of hospitals into InfoHopital objects. startDocument makes
 * a fresh static list, startElement opens a text buffer for each tag and starts a new hospital at
 * each item, and characters fills the buffer. endElement copies the text into the matching field
 * of the current hospital and adds the hospital to the list when its item closes. getData returns
 * that list, so it should be read only after parsing ends, and a later parse replaces it.
 */
package com.ixrizo.android.sos;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserHopitals extends DefaultHandler{
	private final String ITEM = "item";
	private final String NAME = "name";
	private final String ADRESSE = "adresse";
	private final String LALTUTUDE = "laltutude";
	private final String LONGETUDE = "longetude";
	private final String TELONE = "tel";
	private final String TELTOW = "url";
	private final String REGION = "region";
	
	private InfoHopital currentInfoHopital;
	
	private static ArrayList<InfoHopital> hopitals;
	
	/**
	 * Field tags are stored only while this is true, so a field tag outside an item is ignored.
	 */
	private boolean inItem;
	
	private StringBuffer buffer;
	
	/**
	 * SAX may deliver one tag's text in several calls, so the pieces are appended rather than
	 * assigned.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		//On lis le texte entre les balises
		String lecture = new String(ch,start,length);
		
		//Si on est dans une balise, on concatène le texte à notre buffer
		if (buffer != null)
			buffer.append(lecture);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		
		//Si nous sommes dans la balise name
		if (localName.equalsIgnoreCase(NAME) && inItem){
			//Nous affectons le nom lu à l'hôpital courant
			currentInfoHopital.setnom(buffer.toString());
			
			//On remet le buffer à null
			buffer = null;
		}
		
		if (localName.equalsIgnoreCase(ADRESSE) && inItem){
			currentInfoHopital.setadress(buffer.toString());
			buffer = null;
		}
		
		
		if (localName.equalsIgnoreCase(LONGETUDE) && inItem){
			// If the coordinate text is not a number, Double.parseDouble throws
			// NumberFormatException, which stops the parse.
			currentInfoHopital.setlongetude(Double.parseDouble(buffer.toString()));
			buffer = null;
		}
		
		
		if (localName.equalsIgnoreCase(LALTUTUDE) && inItem){
			currentInfoHopital.setaltutude(Double.parseDouble(buffer.toString()));
			buffer = null;
		}
		
		
		if (localName.equalsIgnoreCase(TELONE) && inItem){
			currentInfoHopital.settelone(buffer.toString());
			buffer = null;
		}
		
		
		// The url tag's text is stored through setteltow.
		if (localName.equalsIgnoreCase(TELTOW) && inItem){
			currentInfoHopital.setteltow(buffer.toString());
			buffer = null;
		}
		
		if (localName.equalsIgnoreCase(REGION) && inItem){
			currentInfoHopital.setregion(buffer.toString());
			buffer = null;
		}
		
		//Si nous sortons de la balise item
		if (localName.equalsIgnoreCase(ITEM)){
			// The hospital is added on close, after all its fields have been set.
			hopitals.add(currentInfoHopital);
			inItem = false;
		}
	}

	/*
	 * Permet de capturer une instruction
	 */
	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
		super.processingInstruction(target, data);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		hopitals = new ArrayList<InfoHopital>();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Each start tag replaces the buffer, so text before a tag is dropped. Closing a field
		// sets the buffer to null, so text between a field's end and the next tag is not kept.
		buffer = new StringBuffer();
		
		if (localName.equalsIgnoreCase(ITEM)){
			//On créé un nouvel objet InfoHopital
			currentInfoHopital = new InfoHopital();
			inItem = true;
		}
		
		if (localName.equalsIgnoreCase(NAME)){
		}
		if (localName.equalsIgnoreCase(ADRESSE)){
		}
		if (localName.equalsIgnoreCase(LALTUTUDE)){
		}
		if (localName.equalsIgnoreCase(LONGETUDE)){
		}
		if (localName.equalsIgnoreCase(TELONE)){
		}
		if (localName.equalsIgnoreCase(TELTOW)){
		}
	}
	
	public static ArrayList<InfoHopital> getData(){
		return hopitals;
	}
}
