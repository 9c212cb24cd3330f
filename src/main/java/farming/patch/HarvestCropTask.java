package farming.patch;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Harvesting crops", priority = 5, blocking = true, register = true)
public class HarvestCropTask extends ObjectInteractTask
{
	private static int[] constants;
	private FarmingPatch currentPatch;
	private Player localPlayer;
	private static String[] strings;
	private boolean harvesting;
	private final Client client;
	private int harvestTickGap;
	private int lastAnimationEndTick;
	private boolean idle;
	private final ExecutorService executor;
	private boolean stopped;
	private int lastAnimation = constants[0];
	private int lastHarvestTick = constants[1];
	private int startTick;
	private int lastItemTick;

	@Subscribe
	public void onItemContainerChanged(ItemContainerChanged changed) {
		if (isSame(
			changed.getItemContainer(),
			this.client.getItemContainer(InventoryID.INVENTORY)
		)) {
			int tickCount = this.client.getTickCount();
			if (isEqual(tickCount - constants[3], this.lastItemTick) && isAtMost(
				tickCount - this.lastHarvestTick,
				constants[7]
			)) {
				this.harvesting = constants[3] != 0;
			} else if (isGreater(tickCount - this.lastItemTick, this.harvestTickGap)) {
				this.harvesting = constants[1] != 0;
			}

			this.lastItemTick = tickCount;
		}
	}

	private static void initConstants() {
		constants = new int[14];
		constants[0] = -1;
		constants[1] = 0;
		constants[2] = -1 & (0 ^ -1) & Integer.MAX_VALUE;
		constants[3] = 1;
		constants[4] = 7409;
		constants[5] = 1925;
		constants[6] = 3;
		constants[7] = 4;
		constants[8] = 49 ^ 35 ^ (62 ^ 42);
		constants[9] = 5;
		constants[10] = 7;
		constants[11] = 300;
		constants[12] = 600;
		constants[13] = 2;
	}

	private static void initStrings() {
		strings = new String[constants[13]];
		strings[constants[1]] = xorDecode("", "");
		strings[constants[3]] = decrypt("", "");
	}

	@Inject
	public HarvestCropTask(FarmTracker farmTracker, SquireFarmerConfig squireFarmerConfig, Client client, ExecutorService executorService) {
		super(farmTracker, squireFarmerConfig, client, (prediction) -> {
			int harvestable;
			if (isSame(prediction.getCropState(), CropState.HARVESTABLE)) {
				harvestable = constants[3];
			} else {
				harvestable = constants[1];
			}

			return (harvestable & 1) != 0;
		});
		this.lastAnimationEndTick = constants[2];
		this.harvestTickGap = constants[3];
		this.client = client;
		this.executor = executorService;
	}

	private boolean isPlayerHarvesting(Player player, FarmingPatch farmingPatch) {
		switch (farmingPatch.getImplementation()) {
			case ALLOTMENT:
				return player.isIdle();
			case HERB:
				return player.isAnimating();
			default:
				return constants[3] != 0;
		}
	}

	@Override
	public boolean isReady() {
		int ready;
		if (isZero(Movement.shouldWalk() ? 1 : 0)) {
			ready = constants[3];
		} else {
			ready = constants[1];
		}

		return (ready & 1) != 0;
	}

	@Override
	public boolean performAction(FarmingPatch farmingPatch) {
		TileObject tileObject = farmingPatch.getNearestObject(this.client);
		if (isZero(Inventory.isFull() ? 1 : 0) && isNotNull(tileObject) && !isZero(tileObject.hasAction(FarmingPatch.nameFilter) ? 1 : 0)) {
			this.localPlayer = Players.getLocal();
			if (isNotEqual(this.localPlayer.getAnimation(), constants[0]) && isNotSame(farmingPatch.getImplementation(), PatchType.HERB)) {
				return constants[1] != 0;
			} else {
				Item item = Inventory.getFirst(constants[4]);
				if (isNotNull(item)) {
					item.interact(strings[constants[1]]);
					return constants[3] != 0;
				} else {
					item = Inventory.getFirst(constants[5]);
					if (isNotNull(item)) {
						item.interact(strings[constants[3]]);
					}

					if (isAtMost(tileObject.distanceTo(this.localPlayer), constants[6])) {
						PatchType patchType = farmingPatch.getImplementation();
						if (isNonZero(this.harvesting ? 1 : 0) && isAtMost(this.client.getTickCount() - this.lastHarvestTick, constants[7])) {
							return constants[1] != 0;
						} else {
							TileObject target = farmingPatch.getNearestObject(this.client);
							if (isNotNull(target)) {
								this.executor
									.submit(
										() -> {
											int clicks;
											// Allotments and herbs get several clicks, other patches a single one
											if (isNotSame(patchType, PatchType.ALLOTMENT) && !isSame(patchType, PatchType.HERB)) {
												clicks = constants[3];
											} else {
												clicks = Rand.nextInt(constants[9], constants[10]);
											}

											do {
												target.interact(constants[1]);
												Time.sleep(Rand.nextInt(constants[11], constants[12]));
											} while (!isZero(Players.getLocal().isMoving() ? 1 : 0));

											int count = constants[1];

											while (isLess(count, clicks)) {
												target.interact(constants[1]);
												Time.sleep(Rand.nextInt(constants[11], constants[12]));
												count++;
											}
										}
									);
								int tickGap;
								if (isSame(patchType, PatchType.ALLOTMENT)) {
									tickGap = constants[3];
								} else {
									tickGap = constants[6];
								}

								this.harvestTickGap = tickGap;
								sleep(constants[8]);
								this.harvesting = constants[3] != 0;
								return constants[3] != 0;
							} else {
								return constants[1] != 0;
							}
						}
					} else {
						this.currentPatch = farmingPatch;
						return this.interactWith(farmingPatch, (patchObject) -> patchObject.interact(FarmingPatch.nameFilter));
					}
				}
			}
		} else {
			return constants[1] != 0;
		}
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged actorAnimationChanged) {
		if (!isNotSame(actorAnimationChanged.getActor(), Players.getLocal())) {
			int animationID = actorAnimationChanged.getActor().getAnimation();
			if (isEqual(animationID, constants[0]) && isNotNull(AnimationType.fromAnimation(this.lastAnimation))) {
				this.lastAnimationEndTick = this.client.getTickCount();
			} else if (isNotNull(AnimationType.fromAnimation(animationID))) {
				this.lastHarvestTick = this.client.getTickCount();
			}

			this.lastAnimation = animationID;
		}
	}

	@Subscribe
	public void onClientTick(ClientTick clientTick) {
		if (!isNull(this.localPlayer)) {
			if (!isNotSame(AnimationType.fromAnimation(this.lastAnimation), AnimationType.HERB)) {
				if (isEqual(this.localPlayer.getAnimationFrame(), constants[3])) {
					int tickCount = this.client.getTickCount();
					if (isAtMost(tickCount - this.lastHarvestTick, constants[6]) && isZero(this.harvesting ? 1 : 0)) {
						this.harvesting = constants[3] != 0;
					} else {
						this.lastHarvestTick = tickCount;
					}
				}
			}
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged gameStateChanged) {
		this.harvesting = constants[1] != 0;
	}

	// Decodes a Base64 string and XORs it with the characters of the key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = constants[1];

		while (isLess(index, length)) {
			char c = chars[index];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
		}

		return String.valueOf(builder);
	}

	// Decrypts a Base64 string with a key derived from the digest of the given key
	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(
					key.getBytes(StandardCharsets.UTF_8)
				), ""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[13], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isNotEqual(int first, int second) {
		return first != second;
	}

	private static boolean isAtMost(int first, int second) {
		return first <= second;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isLess(int first, int second) {
		return first < second;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isGreater(int first, int second) {
		return first > second;
	}

	private static boolean isSame(Object first, Object second) {
		return first == second;
	}

	private static boolean isNotSame(Object first, Object second) {
		return first != second;
	}

	static {
		initConstants();
		initStrings();
	}
}
