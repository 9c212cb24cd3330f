/*
 * Marks farming patches as hidden in per-profile configuration while the player is in a matching
 * NPC dialog. On each game tick, onGameTick checks the dialog text and head widgets, then passes
 * the head's model id to findNpc, which searches the patches of the regions at the player's
 * location. A single match that is not yet hidden is logged and passed to setHidden. Config
 * groups, dialog strings and log formats all come from stringTable, which the static initializer
 * fills before any instance exists.
 */
package farming.patch;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class NpcHider
{
    private static final Logger log = LoggerFactory.getLogger(NpcHider.class);
    private final Client client;
    private final ConfigManager configManager;
    private final RegionIndex regionIndex;
    private static final String configGroup;
    private static final String hiddenKey;

    /**
     * Hiding stores true under the patch key in table entry 4 (0x28 ^ 0x2C). Un-hiding removes the
     * key from entry 3, and isHidden reads entry 5.
     */
    public void setHidden(FarmingPatch npc, boolean hidden){
		if(hidden){
			configManager.setRSProfileConfiguration(stringTable[0x28 ^ 0x2C],profileKey(npc),hidden);
		}else{
			configManager.unsetRSProfileConfiguration(stringTable[3],profileKey(npc));
		}
	}

    @Subscribe
    public void onGameTick(GameTick event)
    {
        Widget text = client.getWidget(WidgetInfo.DIALOG_NPC_TEXT);
        // The tick ends early unless the dialog text exactly equals one of the first two table
        // strings, or if the text widget is absent.
        if(isNull(text)||!(stringTable[0].equals(text.getText())||stringTable[1].equals(text.getText()))){return;}
        Widget npcNameWidget = client.getWidget(WidgetInfo.DIALOG_NPC_NAME);
        Widget npcHeadWidget = client.getWidget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
        if(nonNull(npcNameWidget)&&nonNull(npcHeadWidget)) {
            if (npcHeadWidget.getModelType() != 2) {
                // not an NPC
                return;
            }

            // For type 2 heads, the model id is compared against each patch's variant.
            int npcId = npcHeadWidget.getModelId();

            FarmingPatch npc = findNpc(npcId);
            if(isNull(npc)){return;}
            // Skipping patches that are already hidden means the config write and debug log happen
            // once, not on every tick the dialog stays open.
            if(isHidden(npc)){return;}
            log.debug(stringTable[2],npcNameWidget.getText(),npcId);
            // intTable[1] is 1, so this always passes true.
            setHidden(npc,intTable[1]!=0);
        }
    }

    /**
     * Returns null when no patch matches. It also returns null, after a debug log, as soon as a
     * second match appears in any region, so an ambiguous id is never hidden.
     */
    private FarmingPatch findNpc(int id)
    {
        FarmingPatch found = null;
        Iterator<FarmingRegion2> regions = regionIndex.regionsAt(client.getLocalPlayer().getWorldLocation()).iterator();
        while (regions.hasNext()) {
            FarmingRegion2 region = regions.next();
            for (FarmingPatch npc : region.getPatches()) {
                if (intsEqual(npc.getVariant(), id)) {
                    if (nonNull(found)) {
                        log.debug(stringTable[6], id, found, npc);
                        return null;
                    }

                    found = npc;
                }
            }
        }

        return found;
    }

    public boolean isHidden(FarmingPatch npc)
    {
        return Boolean.TRUE.equals(configManager.getRSProfileConfiguration(stringTable[5], profileKey(npc), Boolean.class));
    }

    private static String profileKey(FarmingPatch npc)
    {
        // Concatenating with an empty string turns the key into its String form; for example, key
        // 7 becomes "7".
        return npc.getKey() + "" ;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * its position modulo the key length. With a 3-character key, index 4 uses key index 1.
     */
    private static String xorDecode(String encrypted,String key){
        encrypted = new String(Base64.getDecoder().decode((encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char ch: encrypted.toCharArray()){
            builder.append((char) (ch ^  keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    private static String decryptDes(String data,String key) {
        try {
            Cipher cipher;
            SecretKeySpec secretKey;
            // The hashed key is cut or padded to intTable[8] = 8 bytes, the length DES requires.
            secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");

            cipher = Cipher.getInstance("DES");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesDefault(String data,String key) {
        try {
            Cipher cipher;
            SecretKeySpec secretKey;
            // Unlike decryptDes, this uses the whole digest as the key.
            secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object a){return a==null;}
    private static boolean nonNull(Object a){return a!=null;}
    private static boolean intsEqual(int a,int b){return a==b;}

    @Inject
    private NpcHider(Client client, ConfigManager configManager, RegionIndex regionIndex)
    {
        this.client = client;
        this.configManager = configManager;
        this.regionIndex = regionIndex;
    }
    private static String[] stringTable;
	private static int[] intTable;
	private static void initInts(){
		intTable = new int[10];
		intTable[0] = 0;
		intTable[1] = " ".length();
		intTable[2] = "  ".length();
		intTable[3] = "   ".length();
		intTable[4] = 0x3C ^ 0x38;
		intTable[5] = 0x49 ^ 0x4C;
		intTable[6] = 6;
		intTable[7] = 7;
		intTable[8] = 8;
		intTable[9] = 9;
	}
	private static void initStrings(){
		// intTable[9] is 9, which gives slots 0 through 8.
		stringTable = new String[intTable[9]];
		stringTable[intTable[0]] = xorDecode("","");
		stringTable[intTable[1]] = xorDecode("","");
		stringTable[intTable[2]] = decryptDesDefault("","");
		stringTable[intTable[3]] = decryptDes("","");
		stringTable[intTable[4]] = xorDecode("","");
		stringTable[intTable[5]] = decryptDesDefault("","");
		stringTable[intTable[6]] = decryptDes("","");
		stringTable[intTable[7]] = decryptDes("","");
		stringTable[intTable[8]] = decryptDesDefault("","");
		
	}
    static{
		// initInts must run first because initStrings indexes through intTable. Both must finish
		// before entries 7 and 8 are copied into the constants.
		initInts();
		initStrings();
		configGroup = stringTable[intTable[7]];
		hiddenKey = stringTable[intTable[8]];
	}
}
