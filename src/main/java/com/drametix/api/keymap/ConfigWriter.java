/*
 * Edits the key-mapping XML configuration kept in the app's external cache directory. A bulk write
 * copies a default file for the device model out of the app assets, parses it, patches the
 * matching Key element for each ProgramKeyEntity, and saves the result as keys_config.txt. Writes
 * for a single key and for the enable flag instead load the existing keys_config.txt, so they
 * return false if that file is missing or can't be parsed. Loading copies the source into a shared
 * temp file and parses that copy; saving writes the DOM into the same temp file, deletes the
 * target and renames the temp file onto it. Every failure surfaces only as a false return, with a
 * printed stack trace.
 */
package com.drametix.api.keymap;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.io.Closeable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class helps to write key mapping configurations of program keys (P1, P2, P3, P4 levels)
 *
 * <p>To write configurations of a program key and write to a XML file:
 * <pre>
 *     ConfigWriter configWriter = ConfigWriter.getInstance(context.getApplicationContext());
 *     List<ProgramKeyEntity> list\u003dnew ArrayList<>(); //List of program key setting
 *     configWriter.writeProgramKeyEntitiesToXml(list);
 * </pre>
 */

public class ConfigWriter {

    private static final String TAG = "SDK.Keymap.ConfWriter";
    private Context context;
    /**
     * Absolute path of the external cache directory, ending with "/", so file names are simply
     * appended to it; every file this class reads or writes lives here.
     */
    private String DESTINATION_DIR;
    /**
     * Working configuration that all three public writers save to; the single-key and enable
     * writers also read from it.
     */
    private static final String CONFIG_FILE = "keys_config.txt";
    /**
     * Name of both the asset holding the model's defaults and the copy of it made in
     * DESTINATION_DIR.
     */
    private static final String CONFIG_FILE_PA760 = "keys_config_pa760.txt";
    private static final String STR_PA760 = "pa760";
    /**
     * Scratch file shared by loading and saving: a load overwrites it with a copy of the source,
     * and a save overwrites it again and then renames it onto the target.
     */
    private static final String CONFIG_FILE_TMP = "keys_config_tmp.txt";
    /**
     * Built on the first getInstance call; later calls return it whatever context they pass, so
     * the first context fixes DESTINATION_DIR.
     */
    private static ConfigWriter Instance = null;

    /**
     * Constructor with a application context
     *
     * @param context - Usually getApplicationContext().
     */
    public ConfigWriter(Context context) {
        this.context = context.getApplicationContext();
        // Requires external storage to be available: getExternalCacheDir returns null otherwise,
        // and construction then throws.
        DESTINATION_DIR = this.context.getExternalCacheDir().getAbsolutePath() + "/";
    }

    /**
     * Get a singleton instance of ConfigWriter (each Context-App has only one instance)
     *
     * @param context
     * @return ConfigWriter Instance
     */
    public static ConfigWriter getInstance(Context context) {
        if (Instance == null) {
            Instance = new ConfigWriter(context);
        }
        return Instance;
    }

    /**
     * Enable or disable key mapping functions
     * @param status - indicates enable/disable key mapping functions
     * @return boolean, true if success, otherwise, false
     */
    public boolean writeProgramKeyEnabledToXml(boolean status) {
        Document doc = null;
        doc = getDocumentFromPath(DESTINATION_DIR + CONFIG_FILE);

        if(doc != null){
            // Only the first KeyRemapEnabled element is changed; if the document has none, nothing
            // is saved and false is returned.
            boolean ret = replaceEnableEntity(doc, status);

            if(!ret){
                return false;
            }
            return writeDocumentToFile(doc, DESTINATION_DIR + CONFIG_FILE);
        }else{
            return false;
        }
    }

    /**
     * Set data for program keys (P1, P2, P3, P4 levels)
     * @param list - List<ProgramKeyEntity> list of a program key setting
     * @return boolean, true if success, otherwise, false
     */
    public boolean writeProgramKeyEntitiesToXml(List<ProgramKeyEntity> list) {
        // An empty list falls through to the final return false without copying or writing any
        // file.
        int length = list.size();
        Document doc = null;

        if (length > 0) {

            // Copy default configurations first
            String model = Build.MODEL;
            // Copies the asset default over its copy in DESTINATION_DIR on every call, so a bulk
            // write starts from defaults and drops earlier per-key edits. A model whose lowercased
            // name doesn't contain STR_PA760 has no default, and the call returns false here.
            if(getDefaultKeysConfig(model)){
                // Parses the fresh default copy, not the existing keys_config.txt.
                doc = getDocumentFromConfigFile(model);
                if(doc != null){
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()){
                        ProgramKeyEntity programKeyEntity = (ProgramKeyEntity) iterator.next();

                        // Stops at the first entity whose key name matches no Key element; edits
                        // already made in memory are discarded and no file is written.
                        boolean ret = replaceEntityInDocument(doc, programKeyEntity);
                        if(!ret){
                            return false;
                        }
                    }
                    return writeDocumentToFile(doc, DESTINATION_DIR + CONFIG_FILE);
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }

        return false;
    }

    /**
     * Patches one key in the existing working config through the same load, patch and save path as
     * the enable toggle; an unknown key name returns false and leaves the file unchanged.
     */
    public boolean writeProgramKeyEntityToXml(ProgramKeyEntity entity){
        Document doc = null;
        doc = getDocumentFromPath(DESTINATION_DIR + CONFIG_FILE);

        if(doc != null){
            boolean ret = replaceEntityInDocument(doc, entity);

            if(!ret){
                return false;
            }
            return writeDocumentToFile(doc, DESTINATION_DIR + CONFIG_FILE);
        }else{
            return false;
        }
    }

    private boolean writeDocumentToFile(Document doc, String DESTINATION_FILE) {
        File srcFile = new File(DESTINATION_FILE);
        File file = new File(DESTINATION_DIR + CONFIG_FILE_TMP);
        TransformerFactory factory = null;
        Transformer transformer = null;

        // delete file if exist
        if (file.exists()) {
            // The temp file still holds the copy made while loading; the DOM is already in memory,
            // so that copy is no longer needed.
            file.delete();
        }

        try {
            file.createNewFile();

            // create a factory object for a transformer
            factory = TransformerFactory.newInstance();
            // A transformer created without a stylesheet copies the DOM unchanged to the output,
            // with no indentation set.
            transformer = factory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);

            // now delete srcFile and use the file as config file
            srcFile.delete();
            // Returns the rename result; if the rename fails, false is returned and the new
            // content remains in the temp file.
            return file.renameTo(srcFile);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean replaceEnableEntity(Document doc, boolean status){
        NodeList enableList = doc.getElementsByTagName("KeyRemapEnabled");
        boolean isFound = false;

        if(enableList != null && enableList.getLength() > 0){
            if(status){
                enableList.item(0).setTextContent("true");
            }else{
                enableList.item(0).setTextContent("false");
            }
            isFound = true;
        }

        return isFound;
    }

    private boolean replaceEntityInDocument(Document doc, ProgramKeyEntity entity){
        // This also matches the Key elements this class writes inside Param elements; those have
        // no KeyName child, so the check below skips them.
        NodeList keyList = doc.getElementsByTagName("Key");
        boolean isFound = false;

        for (int i = 0; i < keyList.getLength(); i++) {
            Node node = keyList.item(i);

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) node;

                // Matches on the exact text of the first KeyName descendant; an entity whose key
                // name is null never matches, so the method returns false.
                if (eElement.getElementsByTagName("KeyName").item(0) != null &&
                        eElement.getElementsByTagName("KeyName").item(0).getTextContent().equals(entity.getKeyName())) {
                    // A matched Key element must contain a KeyCode element.
                    eElement.getElementsByTagName("KeyCode").item(0).setTextContent(entity.getKeyCode());

                    // Wakeup is optional
                    if(eElement.getElementsByTagName("Wakeup").item(0) != null){
                        try {
                            // Locale.ROOT keeps the digits ASCII, for example wakeUp 1 is written
                            // as "1".
                            eElement.getElementsByTagName("Wakeup").item(0).setTextContent(String.format(Locale.ROOT, "%d", entity.getWakeUp()));
                        }catch(Exception ex){
                            Log.e(TAG, String.format("Get exception while setting element %s", eElement.getElementsByTagName("KeyName").item(0).getTextContent()));
                            ex.printStackTrace();
                        }
                    }else{
                        // A case-sensitive test on the raw model, unlike the lowercased test used
                        // to choose the file. On a matching model a missing Wakeup element is
                        // added with "0", not the entity's value: an entity with wakeUp 1 still
                        // gets "0".
                        if(Build.MODEL.contains("PA760")) {
                            // On PA760 add a default Wakeup tag
                            Element wakeEle = doc.createElement("Wakeup");
                            wakeEle.setTextContent("0");
                            eElement.appendChild(wakeEle);
                        }
                    }

                    // Each helper removes its old section and appends a new one, so rewritten
                    // sections end up last in the Key element, in the order key-down, key-up,
                    // activity params.
                    replaceBroadcastDownKey(doc, eElement, entity);
                    replaceBroadcastUpKey(doc, eElement, entity);
                    replaceStartActivityParam(doc, eElement, entity);

                    isFound = true;
                    // Only the first matching Key element is updated; any later duplicates stay as
                    // they were.
                    break;
                }
            }
        }

        return isFound;
    }

    private void replaceStartActivityParam(Document doc, Element eElement, ProgramKeyEntity entity) {
        List<StartActivityParamEntity> list = entity.getStartActivityParamEntities();

        // Only the first StartActivityParams descendant is removed, and removeChild requires it to
        // be a direct child of the Key element.
        if(eElement.getElementsByTagName("StartActivityParams").getLength() > 0){
            eElement.removeChild((Element)eElement.getElementsByTagName("StartActivityParams").item(0));
        }

        // An empty list leaves the section removed rather than writing an empty element.
        if(list.size() > 0){
            Element startActivityParamsEle = doc.createElement("StartActivityParams");
            eElement.appendChild(startActivityParamsEle);

            for(StartActivityParamEntity startActivityParamEntity: list){
                Element paramEle = doc.createElement("Param");
                startActivityParamsEle.appendChild(paramEle);

                // These nested Key elements are the ones replaceEntityInDocument skips because
                // they have no KeyName child.
                Element downKeyEle = doc.createElement("Key");
                downKeyEle.setTextContent(startActivityParamEntity.getStartActivityKey());
                paramEle.appendChild(downKeyEle);

                Element downValueEle = doc.createElement("Value");
                downValueEle.setTextContent(startActivityParamEntity.getStartActivityValue());
                paramEle.appendChild(downValueEle);
            }
        }
    }

    private void replaceBroadcastUpKey(Document doc, Element eElement, ProgramKeyEntity entity) {
        BroadcastKeyUpEntity keyUpEntity = entity.getKeyUpEntity();

        // The old section is always removed, so a null key-up entity leaves the Key element with
        // no BroadcastKeyUp.
        if(eElement.getElementsByTagName("BroadcastKeyUp").getLength() > 0){
            eElement.removeChild((Element)eElement.getElementsByTagName("BroadcastKeyUp").item(0));
        }

        if(keyUpEntity != null){
            Element broadcastKeyDownEle = doc.createElement("BroadcastKeyUp");
            eElement.appendChild(broadcastKeyDownEle);

            Element actionEle = doc.createElement("Action");
            actionEle.setTextContent(keyUpEntity.getActionName());
            broadcastKeyDownEle.appendChild(actionEle);

            List<BroadcastKeyUpEntity.UpParam> downParams = keyUpEntity.getUpParams();
            // Action is always written; ActionParams appears only when there is at least one
            // parameter.
            if(downParams.size() > 0){
                Element actionParamsEle = doc.createElement("ActionParams");
                broadcastKeyDownEle.appendChild(actionParamsEle);

                for(BroadcastKeyUpEntity.UpParam downParam: downParams){
                    Element downParamEle = doc.createElement("Param");
                    actionParamsEle.appendChild(downParamEle);

                    Element downKeyEle = doc.createElement("Key");
                    downKeyEle.setTextContent(downParam.upKey);
                    downParamEle.appendChild(downKeyEle);

                    Element downValueEle = doc.createElement("Value");
                    downValueEle.setTextContent(downParam.upValue);
                    downParamEle.appendChild(downValueEle);
                }
            }
        }
    }

    private void replaceBroadcastDownKey(Document doc, Element eElement, ProgramKeyEntity entity) {
        BroadcastKeyDownEntity keyDownEntity = entity.getKeyDownEntity();

        // As with key-up, a null key-down entity deletes the section without replacing it.
        if(eElement.getElementsByTagName("BroadcastKeyDown").getLength() > 0){
            eElement.removeChild((Element)eElement.getElementsByTagName("BroadcastKeyDown").item(0));
        }

        if(keyDownEntity != null){
            Element broadcastKeyDownEle = doc.createElement("BroadcastKeyDown");
            eElement.appendChild(broadcastKeyDownEle);

            Element actionEle = doc.createElement("Action");
            actionEle.setTextContent(keyDownEntity.getActionName());
            broadcastKeyDownEle.appendChild(actionEle);

            List<BroadcastKeyDownEntity.DownParam> downParams = keyDownEntity.getDownParams();
            // An empty parameter list gives an Action element with no ActionParams sibling.
            if(downParams.size() > 0){
                Element actionParamsEle = doc.createElement("ActionParams");
                broadcastKeyDownEle.appendChild(actionParamsEle);

                for(BroadcastKeyDownEntity.DownParam downParam: downParams){
                    Element downParamEle = doc.createElement("Param");
                    actionParamsEle.appendChild(downParamEle);

                    Element downKeyEle = doc.createElement("Key");
                    downKeyEle.setTextContent(downParam.downKey);
                    downParamEle.appendChild(downKeyEle);

                    Element downValueEle = doc.createElement("Value");
                    downValueEle.setTextContent(downParam.downValue);
                    downParamEle.appendChild(downValueEle);
                }
            }
        }
    }

    /**
     * Parses a copy in the temp file, not the source itself, and returns null if the copy or the
     * parse fails, including when the source is missing.
     */
    private Document getDocumentFromPath(String SOURCE_FILE){
        File srcFile = new File(SOURCE_FILE);
        File file = new File(DESTINATION_DIR + CONFIG_FILE_TMP);
        Document doc = null;

        try{
            if (!file.exists()) {
                file.createNewFile();
            }
            copyFileUsingFileChannels(srcFile, file);

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            doc = documentBuilder.parse(file);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        return doc;
    }


    private Document getDocumentFromConfigFile(String model){
        String SOURCE_FILE = null;

        // Chooses the default file by the lowercased model name, matching getDefaultKeysConfig.
        if(model.toLowerCase().contains(STR_PA760)){
            SOURCE_FILE = CONFIG_FILE_PA760;
        }
        File srcFile = new File(DESTINATION_DIR + SOURCE_FILE);
        File file = new File(DESTINATION_DIR + CONFIG_FILE_TMP);
        Document doc = null;


        // For any other model SOURCE_FILE stays null and the method returns null without any I/O.
        if(SOURCE_FILE !=null){
            try{
                if (!file.exists()) {
                    file.createNewFile();
                }
                copyFileUsingFileChannels(srcFile, file);

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                doc = documentBuilder.parse(file);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }

        return doc;
    }

    /**
     * FileOutputStream truncates the destination first, so a shorter source leaves no stale bytes;
     * transferFrom writes from position 0 for the source's size in bytes.
     */
    private void copyFileUsingFileChannels(File source, File dest) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            // Closing each channel also closes the stream it came from.
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
        }
    }

    /**
     * Copy default configurations for the model
     * @param model
     * @return boolean, true if default configurations were copied, otherwise false
     */
    private boolean getDefaultKeysConfig(String model){
        boolean isCopy = false;
        String fileName = null;

        // Uses the same model rule as getDocumentFromConfigFile, so the file copied here is the
        // one parsed there.
        if(model.toLowerCase().contains(STR_PA760)){
            fileName = CONFIG_FILE_PA760;
        }

        if(fileName !=null){
            // The asset is copied to DESTINATION_DIR under its own name.
            isCopy = copyFileToPath(DESTINATION_DIR, fileName);
        }

        return isCopy;
    }

    /**
     * Copy configurations from assets of application to a destination.
     * @param path
     * @param filename
     * @return boolean
     */
    private boolean copyFileToPath(String path, String filename){
        // Assets are streamed in 8 KB chunks.
        byte[] buf = new byte[8192];
        File file;
        InputStream is = null;
        OutputStream os = null;
        int len = 0;

        AssetManager assetManager = this.context.getAssets();
        String destinationFile = path + filename;

        file = new File(destinationFile);

        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();

            is = assetManager.open(filename);
            os = new FileOutputStream(destinationFile);
            // read returns -1 at end of stream; each pass writes only the bytes actually read.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();

            if(is!=null){
                is.close();
            }

            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure both streams are closed quietly; on success they were already closed
            // above.
            closeQuietly(is);
            closeQuietly(os);
            return false;
        }

        return true;
    }

    /**
     * Swallows errors on close so that the caller's false result, not a second exception, comes
     * out of the failed copy.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
