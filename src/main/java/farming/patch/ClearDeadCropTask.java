/*
 * Runs only on patches whose tracked crop state is DEAD. The class initializer decrypts the single
 * menu option text into a static array. performAction then takes the patch's nearest object and
 * invokes the menu option that equals that text exactly. isBusy keeps the base movement and
 * animation check, but first calls sleep(4) when it reports busy.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

@TaskDesc(name = "Clearing dead crop", priority = 5, blocking = true)
public class ClearDeadCropTask extends ObjectInteractTask
{
	private static String[] strings;

	/**
	 * Runs once at class load, so every instance shares the same decrypted text; if decrypt fails,
	 * strings[0] stays null for the life of the class.
	 */
	static
	{
		strings = new String[1];
		strings[0] = decrypt("xT6a6fHk05Y=", "ydODJ");
	}

	@Inject
	public ClearDeadCropTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
	{
		// Passes a predicate, which selects the Predicate constructor; run() tests it against the
		// patch's current state before any action.
		super(farmTracker, config, client, state -> (state.getCropState() == CropState.DEAD));
	}

	@Override
	public boolean isBusy()
	{
		if (super.isBusy())
		{
			// sleep is called only on the busy path, so an idle check returns at once.
			sleep(4);
			return true;
		}

		return false;
	}

	@Override
	public boolean performAction(FarmingPatch plant)
	{
		sleep(3);

		return interactWith(plant, tile -> {
			// Copied to a local so the inner lambda compares each offered option to one fixed
			// string with case-sensitive String.equals.
			String action = strings[0];
			tile.interact(option -> action.equals(option));
		});
	}

	// Blowfish-decrypts a Base64 string with the MD5 digest of the key
	private static String decrypt(String encoded, String key)
	{
		try
		{
			// MD5 always yields 16 bytes, so any key string becomes a 128-bit Blowfish key; the
			// bare "Blowfish" transformation uses the provider's default mode and padding.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
