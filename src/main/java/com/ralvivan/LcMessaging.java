package com.ralvivan;

import android.net.LocalSocket;

import com.ralvivan.support.util.RequestDispatcher;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

public final class LcMessaging {

	public interface Decoder<T> {
		public abstract T decode(byte[] bytes);
	}

	public interface Encodable {
		public abstract byte[] encode();
	}

	/**
	 * Client that encodes outgoing messages through Encodable and turns each incoming read into rT
	 * with the given decoder.
	 */
	public static class ParsingClient<parameterType extends Encodable, rT> extends LocalSocketProtocol.LocalClientAbstract {

		private static final String TAG = "Reportor";

		Decoder<rT> parser;

		public ParsingClient(String serviceName, Decoder<rT> parser) {
			super(serviceName);
			
			this.parser = parser;
		}

		/**
		 * 打开连接
		 */
		public final void openConnection() throws IOException {
			super.connect3();
		}

		/**
		 * sendData wraps the encoded message in a Normal frame.
		 */
		public final void sendMessage(parameterType message) throws IOException {
			super.sendData(message.encode());
		}

		/**
		 * 关闭连接
		 */
		public final void closeConnection() {
			// disconnect already handles IOException; this also absorbs any other exception.
			try {
				super.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected final void onData(byte[] bytes) {
			RequestDispatcher.LogHelper.BytesLog.logError(TAG, "no data should received:", bytes);
			// Each raw read is decoded on the reader thread. A decoder that returns null, as
			// TypedPacket's does for fewer than 4 bytes, passes null to onMessage.
			onMessage(parser.decode(bytes));
		}

		protected void onMessage(rT message) {

		}

		@Override
		protected final void onError(Exception e) {
			handleError(e);
		}
		
		protected void handleError(Exception e) {

		}

	}

	/**
	 * Client that passes bytes both ways without a decoder; incoming data arrives on the reader
	 * thread.
	 */
	public static class RawClient extends LocalSocketProtocol.LocalClientAbstract {

		private static final String TAG = "Reportor";

		public RawClient(String serviceName) {
			super(serviceName);
		}

		public final void openConnection() throws IOException {
			super.connect3();
		}

		public final void sendBytes(byte[] bytes) throws IOException {
			super.sendData(bytes);
		}

		public final void closeConnection() {
			super.disconnect();
		}

		@Override
		protected final void onData(byte[] bytes) {
			RequestDispatcher.LogHelper.BytesLog.logError(TAG, "no data should received:", bytes);
			onRawData(bytes);
		}

		protected void onRawData(byte[] bytes) {
		}
		
		protected void handleError(Exception e) {

		}

		
		@Override
		protected final void onError(Exception e) {
			handleError(e);
		}

	}

	/**
	 * Server that decodes each complete frame payload into DataInfoType before onMessage; client
	 * identities come from the subclass's createInfo.
	 */
	public static abstract class TypedServer<LocalSocketInfo, DataInfoType> extends LocalSocketProtocol.LocalServerAbstract<LocalSocketInfo> {
		public static abstract class ServerStub {

		};

		private final Decoder<DataInfoType> parser;

		public TypedServer(String serviceName, Decoder<DataInfoType> parser) {
			super(serviceName);
			this.parser = parser;
		}
		
		@Override
		protected final void onError(Exception e) {
			handleError(e);
		}

		@Override
		protected final void onData(LocalSocketInfo info, byte[] bytes) {
			this.onMessage(info, parser.decode(bytes));
		}

		protected abstract void handleError(Exception e);

		protected abstract void onMessage(LocalSocketInfo id, DataInfoType obj);

		public final void startServer() throws IOException {
			super.start();
		}

		public final void stopServer() {
			super.stop();
		}

		/**
		 * Live view of the infos of connected clients.
		 */
		public final Set<LocalSocketInfo> getClients() {
			return connections.getInfos();
		}

		/**
		 * True only while a connection is registered under id.
		 */
		public final boolean hasClient(LocalSocketInfo id) throws IOException {

			OutputStream output = connections.getOutput(id);
			return output == null ? false : true;
		}

		public final boolean isServerRunning() {
			return super.isRunning();
		}

	}
	
	/**
	 * Server that identifies clients by an Integer counting up from 0 in accept order.
	 */
	public static abstract class IntIdServer extends LocalSocketProtocol.LocalServerAbstract<Integer> {
		private int nextId = 0;

		public IntIdServer(String serviceName) {
			super(serviceName);
		}

		protected void onClientConnected(Integer id) {
		}

		@Override
		protected final void onError(Exception e) {
			handleError(e);
		}
		
		protected void handleError(Exception e) {

		}
		
		@Override
		protected Integer createInfo(LocalSocket socket) {
			return allocateId(socket);
		}

		/**
		 * Called from the read thread when the client's stream reads as closed, just before its
		 * connection is removed.
		 */
		@Override
		protected void onConnected(Integer info) {
			dispatchConnected(info);

		}

		@Override
		protected void onData(Integer info, byte[] datas) {
			dispatchClientData(info, datas);
		}

		protected final void dispatchConnected(Integer info) {
			onClientConnected(info);
		}

		protected final void dispatchClientData(Integer info, byte[] data) {
			onClientData(info, data);
		}

		/**
		 * onSocketAccepted runs before the id is taken. The first client gets 0 and the next gets
		 * 1. createInfo calls this from the accept thread.
		 */
		protected final Integer allocateId(LocalSocket socket) {
			this.onSocketAccepted(socket);
			return nextId++;
		}

		protected void onSocketAccepted(LocalSocket socket) {
		}

		public final void startServer() throws IOException {
			super.start();
		}

		public final void stopServer() {
			super.stop();
		}

		public final Set<Integer> getClientIds() {
			return connections.getInfos();
		}

		public final boolean hasClient(Integer id) throws IOException {

			OutputStream output = connections.getOutput(id);
			return output == null ? false : true;
		}

		public final boolean isServerRunning() {
			return super.isRunning();
		}

		protected void onClientData(Integer id, byte[] bytes) {
		}

	}

}
