package gg.normetro.farmer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import farming.patch.MessageParser;
import farming.patch.FarmTracker;

public class StateOverlayPanel extends OverlayPanel {
   private final MessageParser messageParser;
   private final SquireFarmer farmer;
   private final SquireFarmerConfig config;
   private final TaskManager taskManager;
   private final FarmTracker patchTracker;
   private static String[] strings;
   private static int[] constants;

   @Inject
   public StateOverlayPanel(FarmTracker patchTracker, MessageParser messageParser, SquireFarmerConfig config, SquireFarmer farmer) {
      this.patchTracker = patchTracker;
      this.messageParser = messageParser;
      this.config = config;
      this.farmer = farmer;
      this.taskManager = farmer.getManager();
      this.setPosition(OverlayPosition.TOP_LEFT);
   }

   // Decrypts Base64 data with DES, keyed by the truncated digest of the key string
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public Dimension render(Graphics2D graphics) {
      this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
      String title = strings[constants[1]];
      this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());
      this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[2]]).right(strings[constants[3]]).build());
      this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[4]]).right(String.valueOf(this.taskManager.getCurrentTask())).build());
      this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[5]]).right(String.valueOf(this.farmer.getCurrentMode())).build());
      this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]]).right(String.valueOf(this.patchTracker.getTargetRegion())).build());
      this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[7]]).right(String.valueOf(this.patchTracker.getTargetPlant())).build());
      return super.render(graphics);
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decodeXor(String data, String key) {
      data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[1];
      char[] dataChars = data.toCharArray();
      int length = dataChars.length;
      int i = constants[1];

      while(lessThan(i, length)) {
         char c = dataChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   private static void initStrings() {
      strings = new String[constants[8]];
      strings[constants[1]] = decryptDes("", "");
      strings[constants[2]] = decryptWithDigestKey("", "");
      strings[constants[3]] = decodeXor("", "");
      strings[constants[4]] = decryptDes("", "");
      strings[constants[5]] = decryptDes("", "");
      strings[constants[6]] = decryptWithDigestKey("", "");
      strings[constants[7]] = decodeXor("", "");
   }

   // Decrypts Base64 data, keyed by the full digest of the key string
   private static String decryptWithDigestKey(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initConstants() {
      constants = new int[10];
      constants[0] = 10;
      constants[2] = 1;
      constants[1] = 0;
      constants[3] = 2;
      constants[4] = 3;
      constants[7] = 6;
      constants[9] = 8;
      constants[8] = 7;
      constants[6] = 5;
      constants[5] = 4;
   }

   static {
      initConstants();
      initStrings();
   }
}
