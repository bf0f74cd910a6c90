/*
 * Runs whole shop screens headlessly on a mocked GL and batch: open builds a MechaGame whose
 * platform listener records toasts and billing codes, click fires a press and release at an
 * actor's centre, and sent reads each line BaseGame.send writes to a loopback server, or null if
 * none arrives in time. Each test checks those records and label texts against shop.json.
 */
package com.evdevel.gdx.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.gdx.core.interfaces.PlatformListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.MechaGame;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.vo.Gift;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** 商店面板的每项工作,经由 MechaGame 组装的 ShopDetail;玩家数据见 shop.json */
public class ShopDetailTest {
	private List<String> toasts = new ArrayList<String>();
	private List<String> billings = new ArrayList<String>();
	private ServerSocket server;
	private BufferedReader client;
	private MechaGame game;

	@BeforeClass
	public static void startGdx() {
		// The headless backend supplies Gdx.files and Gdx.app; GL is mocked since textures and
		// fonts still call it.
		new HeadlessApplication(new ApplicationAdapter() {
		});
		Gdx.gl = Gdx.gl20 = mock(GL20.class);
	}

	@Before
	public void startServer() throws IOException {
		// Port 0 takes a free port, and the property points BaseGame.send there; the host defaults
		// to localhost.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Makes accept give up after 500 ms.
		server.setSoTimeout(500);
		System.setProperty("server.port", String.valueOf(server.getLocalPort()));
	}

	@After
	public void stopServer() throws IOException {
		server.close();
	}

	private ShopDetail open(int shopType, int tab) {
		// A new game opens a new connection, so the old reader is dropped and sent accepts again.
		client = null;
		toasts.clear();
		billings.clear();
		game = new MechaGame(new PlatformListener() {
			public void showToast(String text) {
				toasts.add(text);
			}

			public void doBilling(String pid, String orderId) {
				billings.add(pid);
			}
		}, shopType, tab);
		// The stage reads these during draw; real objects keep the mock from returning null.
		Batch batch = mock(Batch.class);
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		when(batch.getProjectionMatrix()).thenReturn(new Matrix4());
		when(batch.getColor()).thenReturn(new Color());
		game.create(batch);
		// Sizes the viewport to the 800x480 world and centres the camera, so stage coordinates
		// match the layout.
		game.stage.getViewport().update(800, 480, true);
		return game.shopDetail;
	}

	/** 画一帧后点击 actor 的中心 */
	private void click(Actor actor) {
		// Rendering first lays out the tables, so actors have their final positions before the
		// click.
		game.render();
		Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStageX(center.x);
			event.setStageY(center.y);
			// Fired straight at the actor, skipping hit-testing; the press and release at its
			// centre count as one click.
			actor.fire(event);
		}
	}

	/** 点击左边第 index 个物品格子 */
	private void select(int index) {
		// The grid is the first actor added to the stage, and its children are the cells in item
		// order.
		click(((Group) game.stage.getActors().first()).getChildren().get(index));
	}

	private void buyAndConfirm(ShopDetail shop) {
		click(shop.buyButton);
		// The first child of the dialog's button table is the left, confirming button.
		click(shop.dialog.getButtonTable().getChildren().first());
	}

	/** 服务器收到的下一行,没有则为 null */
	private JSONObject sent() throws Exception {
		try {
			if (client == null) {
				Socket socket = server.accept();
				// Reads from the game also time out after 500 ms, so sent returns null when
				// nothing more arrives.
				socket.setSoTimeout(500);
				client = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			}
			return new JSONObject(client.readLine());
		} catch (SocketTimeoutException e) {
			return null;
		}
	}

	private void assertSent(String expected) throws Exception {
		// Both sides go through JSONObject, so the expected text may use unquoted keys.
		assertEquals(new JSONObject(expected).toString(), sent().toString());
	}

	@Test
	public void goldShopSendsThePurchaseOrSaysGoldIsShort() throws Exception {
		ShopDetail shop = open(1, 0);
		// Child 1 of turnpage is the plus button; one click sets the count to 2.
		click(shop.turnpage.getChildren().get(1));
		buyAndConfirm(shop);
		assertSent("{cmd:buyitem,shoptype:1,buy_mcoin:200,equip_count:2,equip_id:101}");

		select(2); // 1500 金币,玩家只有 1000
		click(shop.buyButton);
		assertEquals(List.of("您的金币不够,请充值!"), toasts);
		assertNull(sent());
	}

	@Test
	public void skillShopUnlocksOnlyTheNextLevel() throws Exception {
		ShopDetail shop = open(2, 0); // 已解锁 202 与 212,水晶 300
		select(4);
		click(shop.buyButton);
		select(0);
		click(shop.buyButton);
		select(6); // 213 要 400 水晶
		click(shop.buyButton);
		// One toast per blocked click, in click order.
		assertEquals(List.of("无法越级购买技能!", "技能已经解锁,无法重复购买！", "您的水晶不足,请充值!"), toasts);

		select(2);
		buyAndConfirm(shop);
		// Skill purchases also send good_index, the grid index clicked.
		assertSent("{cmd:buyitem,shoptype:2,buy_hcoin:200,equip_count:1,equip_id:203,good_index:2}");
		select(10);
		buyAndConfirm(shop);
		assertSent("{cmd:buyitem,shoptype:2,buy_hcoin:100,equip_count:1,equip_id:217,good_index:10}");
	}

	@Test
	public void crystalShopSendsShopTypeZeroOrSaysCrystalsAreShort() throws Exception {
		ShopDetail shop = open(3, 1);
		buyAndConfirm(shop);
		// The crystal shop sends shoptype 0 rather than 3.
		assertSent("{cmd:buyitem,shoptype:0,buy_hcoin:50,equip_count:1,equip_id:133}");

		open(3, 0);
		select(1); // 500 水晶
		click(game.shopDetail.buyButton);
		assertEquals(List.of("您的水晶不够,请充值!"), toasts);
		assertNull(sent());
	}

	@Test
	public void paidItemsGoToBillingWithTheirCode() throws Exception {
		ShopDetail shop = open(3, 2);
		select(1);
		click(shop.buyButton);
		assertEquals(List.of("002"), billings);

		shop = open(3, 3);
		select(2);
		click(shop.buyButton);
		// An id outside the billing table adds no code, so the list keeps only the earlier one.
		shop.updateEquipment(new Gift()); // 计费表之外的 id
		click(shop.buyButton);
		assertEquals(List.of("007"), billings);
		// Neither billing click wrote to the game server.
		assertNull(sent());
	}

	@Test
	public void itemPanelShowsTheItemAndTheCountPlayerCanAfford() {
		ShopDetail shop = open(1, 0);
		assertEquals("攻击力:30\n攻击速度:1.2\n子弹数量:100", shop.itmeInfoLabel.getText().toString());
		assertEquals("金币:200", shop.itemPriceLabel.getText().toString());
		assertEquals("金币:1000", shop.userMoneyLabel.getText().toString());
		Actor plus = shop.turnpage.getChildren().get(1);
		// Four clicks bring the count to 5: 5 × 200 = 1000, all the player's gold.
		for (int i = 0; i < 4; i++) {
			click(plus);
		}
		assertEquals("总计金币:1000", shop.itemCountLabel.getText().toString());
		click(plus); // 1000 金币只够 5 个,回到 1
		assertEquals(1, shop.turnpage.getIndex());
		assertEquals("总计金币:200", shop.itemCountLabel.getText().toString());

		String[] infos = { "攻击力:50\n攻击速度:0.8", "攻击力:120\n攻击速度:0.5", "能源增加:50\n攻速增加:12.5%", "恢复100点生命" };
		for (int i = 0; i < infos.length; i++) {
			select(i + 1);
			assertEquals(infos[i], shop.itmeInfoLabel.getText().toString());
		}

		shop = open(3, 2);
		assertEquals("价格:200点", shop.itemPriceLabel.getText().toString());
		assertEquals("水晶:300", shop.userMoneyLabel.getText().toString());
		click(shop.turnpage.getChildren().get(1));
		assertEquals("总计:200点  (1元=100点)", shop.itemCountLabel.getText().toString());
		// A single click wraps back to 1, so the count allowed here is at most 1.
		assertEquals(1, shop.turnpage.getIndex());
	}

	@Test
	public void tappingTheItemImageShowsItsFloatingBox() {
		ShopDetail shop = open(1, 0);
		select(3);
		click(shop.itemFrame.getImage());
		// The floating box was added to the stage last, so peek returns it.
		FloatingBox box = (FloatingBox) game.stage.getActors().peek();
		assertTrue(box.isVisible());
		assertEquals("合金装甲\n金币:400\n水晶:0", box.infoLabel.getText().toString());
		click(box);
		assertFalse(box.isVisible());
	}
}
